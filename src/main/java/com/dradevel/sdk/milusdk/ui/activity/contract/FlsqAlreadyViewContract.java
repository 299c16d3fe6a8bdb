package com.dradevel.sdk.milusdk.ui.activity.contract;

import com.dradevel.sdk.milusdk.bean.RebatedInfo;
import com.dradevel.sdk.milusdk.net.BasePresenter;
import com.dradevel.sdk.milusdk.net.Pagination;

public interface FlsqAlreadyViewContract {

    interface View {
        void getFlsqListSuccess(RebatedInfo rebatedInfo);

        void getFlsqListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getFlsqList(Pagination pagination);
    }
}

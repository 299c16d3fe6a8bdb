package com.dradevel.sdk.milusdk.ui.activity.contract;

import com.dradevel.sdk.milusdk.bean.VouchersInfo;
import com.dradevel.sdk.milusdk.net.BasePresenter;
import com.dradevel.sdk.milusdk.net.Pagination;

public interface VoucherContract {

    interface View {
        void getvouchersSuccess(VouchersInfo vouchersInfo);

        void getreceivedVouchersFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getvouchers(String is_expired, String is_used, int djjTypes, Pagination pagination);
    }
}

package com.dradevel.sdk.milusdk.ui.activity.contract;

import com.dradevel.sdk.milusdk.net.BasePresenter;

public interface RegisterContract {

    interface View {
        void getVerifyCode();

        void getVerifyCodeSuccess();

        void registerSuccess();

        void registerFail();

        void forgetPwdCode();

        void forgetPwdSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * type "1" registers a username, "2" a phone number checked against code.
         */
        public abstract void register(String type, String password, String username, String code);

        public abstract void getVerifyCode(String phone);
    }
}

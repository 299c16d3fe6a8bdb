package com.dradevel.sdk.milusdk.ui.activity.presenter;

import android.widget.Toast;

import com.dradevel.sdk.milusdk.net.Api;
import com.dradevel.sdk.milusdk.net.BaseResponse;
import com.dradevel.sdk.milusdk.net.RxSubscriber;
import com.dradevel.sdk.milusdk.ui.activity.contract.RegisterContract;

/**
 * Registration and the phone code; a refusal is toasted with the server's message.
 */
public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void register(String type, String password, String username, String code) {
        mRxManage.addSubscription(Api.getDefault().register(Api.body("type", type, "username", username,
                "password", password, "code", code)), new RxSubscriber<BaseResponse<Object>>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse<Object> response) {
                mView.registerSuccess();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                mView.registerFail();
            }
        });
    }

    @Override
    public void getVerifyCode(String phone) {
        mRxManage.addSubscription(Api.getDefault().sendVerifyCode(Api.body("phone", phone)),
                new RxSubscriber<BaseResponse<Object>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<Object> response) {
                        mView.getVerifyCodeSuccess();
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

package com.dradevel.sdk.milusdk.util;

import android.content.Context;
import android.os.Bundle;

import com.dradevel.sdk.milusdk.bean.General;
import com.dradevel.sdk.milusdk.bean.MemberInfo;
import com.dradevel.sdk.milusdk.bean.OrderInfo;
import com.dradevel.sdk.milusdk.interfaces.LogincallBack;
import com.dradevel.sdk.milusdk.net.Api;
import com.dradevel.sdk.milusdk.net.BaseResponse;
import com.dradevel.sdk.milusdk.net.DataUtil;
import com.dradevel.sdk.milusdk.net.RxManager;
import com.dradevel.sdk.milusdk.net.RxSubscriber;
import com.dradevel.sdk.milusdk.ui.activity.interfaces.MemberInfoCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The SDK's own requests; each answers on the main thread through its callback.
 */
public class DataRequestUtil {
    private static DataRequestUtil instance;
    private Context mContext;
    private RxManager mRxManage = new RxManager();

    public interface CallBack<T> {
        void onSuccess(T data, String msg);

        void onFail(int code, String msg);
    }

    public static DataRequestUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DataRequestUtil();
            instance.mContext = context.getApplicationContext();
        }
        return instance;
    }

    private <T> void request(Observable<BaseResponse<T>> observable, final CallBack<T> callBack) {
        mRxManage.addSubscription(observable, new RxSubscriber<BaseResponse<T>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<T> response) {
                callBack.onSuccess(response.data, response.msg);
            }

            @Override
            protected void _onError(String message) {
            }

            @Override
            protected void _onError(int code, String message) {
                callBack.onFail(code, message);
            }
        });
    }

    /**
     * Stores the server's general info for DataUtil.getGeneral.
     */
    public void getMaterial() {
        request(Api.getDefault().getMaterial(Api.body()), new CallBack<General>() {
            @Override
            public void onSuccess(General data, String msg) {
                DataUtil.setGeneral(mContext, data);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    public void getRandUsername(final MemberInfoCallBack callBack) {
        request(Api.getDefault().getRandUsername(Api.body()), new CallBack<MemberInfo>() {
            @Override
            public void onSuccess(MemberInfo data, String msg) {
                callBack.getCallBack(data);
            }

            @Override
            public void onFail(int code, String msg) {
                callBack.getCallBack(null);
            }
        });
    }

    public void login(String username, String password, CallBack<LogincallBack> callBack) {
        request(Api.getDefault().login(Api.body("username", username, "password", password)), callBack);
    }

    public void setRole(LogincallBack user, String roleId, String roleName, String roleLevel, String zoneName,
                        String serverName, CallBack<Object> callBack) {
        request(Api.getDefault().setRole(Api.body("username", user.altUsername,
                "sign", user.sign, "role_id", roleId, "role_name", roleName,
                "role_level", roleLevel, "zone_name", zoneName, "server_name", serverName)), callBack);
    }

    public void getUserInfo(LogincallBack user, CallBack<Map<String, String>> callBack) {
        request(Api.getDefault().getUserInfo(Api.body("username", user.altUsername,
                "sign", user.sign)), callBack);
    }

    /**
     * Sends the order that PayActivity shows; its extras are the order's fields.
     */
    public void pay(LogincallBack user, Bundle order, CallBack<OrderInfo> callBack) {
        List<Object> fields = new ArrayList<>(Arrays.asList("username", user.altUsername, "sign", user.sign));
        for (String key : order.keySet()) {
            fields.add(key);
            fields.add(order.getString(key));
        }
        request(Api.getDefault().pay(Api.body(fields.toArray())), callBack);
    }

    public void getPayStatus(String orderId, CallBack<OrderInfo> callBack) {
        request(Api.getDefault().getPayResult(Api.body("order_id", orderId)), callBack);
    }
}

/*
 * Single entry point a game calls, kept as a static instance that holds the listeners and the
 * signed-in account between calls. showLogin and showPay save a listener and open LoginActivity or
 * PayActivity. Those screens then call login, pay or closePay, whose DataRequestUtil callbacks
 * store the account or finish the screen and report to the saved listener. Role reports, user info
 * and pay status go straight to DataRequestUtil and answer the listener passed in. Api's
 * interceptor reads getUser on every request, so requests sent after a successful login carry the
 * account.
 */
package com.dradevel.sdk.milusdk.Manager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.bean.ObjectBean;
import com.dradevel.sdk.milusdk.bean.OrderInfo;
import com.dradevel.sdk.milusdk.interfaces.LoginErrorMsg;
import com.dradevel.sdk.milusdk.interfaces.LogincallBack;
import com.dradevel.sdk.milusdk.interfaces.OnLoginListener;
import com.dradevel.sdk.milusdk.interfaces.OnPaymentListener;
import com.dradevel.sdk.milusdk.interfaces.OnReportedDataListener;
import com.dradevel.sdk.milusdk.interfaces.OnUserInfoListener;
import com.dradevel.sdk.milusdk.interfaces.PayStatusErrorMsg;
import com.dradevel.sdk.milusdk.interfaces.PayStatusListener;
import com.dradevel.sdk.milusdk.interfaces.PaymentCallbackInfo;
import com.dradevel.sdk.milusdk.interfaces.PaymentErrorMsg;
import com.dradevel.sdk.milusdk.interfaces.ReporteErrorMsg;
import com.dradevel.sdk.milusdk.interfaces.ReportedDataCallback;
import com.dradevel.sdk.milusdk.interfaces.UserInfoErrorMsg;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.ui.activity.LoginActivity;
import com.dradevel.sdk.milusdk.ui.activity.PayActivity;
import com.dradevel.sdk.milusdk.util.Constants;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;
import com.dradevel.sdk.milusdk.widget.FloatingViewManager;
import com.dradevel.sdk.milusdk.widget.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a game calls: login, pay, role reports, user info, pay status and the floating ball.
 */
public class MaiySDKManager {
    /**
     * Made on the first getInstance call and never reset.
     */
    private static MaiySDKManager instance;
    /**
     * Set by showLogin and read by both login callbacks; a later showLogin replaces it.
     */
    private OnLoginListener loginListener;
    /**
     * Set by showPay; pay and closePay call it with no null check, so showPay has to come first.
     */
    private OnPaymentListener paymentListener;
    /**
     * The signed-in account; its fields stay null until a login succeeds.
     */
    private LogincallBack user = new LogincallBack();
    private DataRequestUtil request;

    /**
     * Fetches and stores the server's general info; call it before getInstance.
     */
    public static void init(Context context) {
        DataRequestUtil.getInstance(context).getMaterial();
    }

    public static MaiySDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new MaiySDKManager();
            // Set only here, so the context of the first getInstance call decides the helper;
            // later contexts are ignored.
            instance.request = DataRequestUtil.getInstance(context);
        }
        return instance;
    }

    /**
     * The signed-in account; its fields stay null until a login succeeds.
     */
    public static LogincallBack getUser() {
        // Before getInstance has run, this gives a fresh empty account whose null sign makes Api
        // add no headers.
        return instance == null ? new LogincallBack() : instance.user;
    }

    /**
     * Opens the native login screen (Constants.NativePage.LOGIN); the result reaches listener.
     */
    public void showLogin(Activity activity, OnLoginListener listener) {
        loginListener = listener;
        LoginActivity.startAction(activity);
    }

    /**
     * LoginActivity's sign-in: success saves the account, closes the screen and tells the game.
     */
    public void login(final Activity loginActivity, final String username, final String password) {
        // The callback runs once the request answers; username and password are final so that it
        // can save them.
        request.login(username, password, new DataRequestUtil.CallBack<LogincallBack>() {
            @Override
            public void onSuccess(LogincallBack data, String msg) {
                // Replacing user here is what makes later requests signed, through getUser in
                // Api's interceptor.
                user = data;
                // Saves the name and password as the caller typed them, under Constants keys in
                // the SDK preferences.
                SPUtils.setSharedStringData(loginActivity, Constants.LOGIN_USER_USERNAME, username);
                SPUtils.setSharedStringData(loginActivity, Constants.LOGIN_USER_PWD, password);
                // The login screen is finished before the game hears of the success.
                loginActivity.finish();
                if (loginListener != null) {
                    loginListener.loginSuccess(data);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the screen stays open and shows the message as a toast, then the game
                // gets the same code and text.
                Toast.makeText(loginActivity, msg, Toast.LENGTH_SHORT).show();
                if (loginListener != null) {
                    loginListener.loginError(new LoginErrorMsg(code, msg));
                }
            }
        });
    }

    /**
     * Packs the order into a Bundle under the keys that pay reads back; money stays the caller's
     * string.
     */
    public void showPay(Activity activity, String roleId, String money, String serverId, String roleName,
                        String productName, String extend, OnPaymentListener listener) {
        paymentListener = listener;
        Bundle order = new Bundle();
        order.putString("role_id", roleId);
        order.putString("money", money);
        order.putString("server_id", serverId);
        order.putString("role_name", roleName);
        order.putString("product_name", productName);
        order.putString("extend", extend);
        PayActivity.startAction(activity, order);
    }

    /**
     * PayActivity's pay button: a paid answer closes the page and reaches paymentSuccess, an
     * unpaid one or a refusal reaches paymentError.
     */
    public void pay(final Activity payActivity, final Bundle order) {
        // Read before the request so both callbacks report the amount the game asked for.
        final String money = order.getString("money");
        request.pay(user, order, new DataRequestUtil.CallBack<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data, String msg) {
                // Only status 1 closes the page; any other status, e.g. 0, reaches paymentError
                // with the status as its code, and the page stays open.
                if (data.status == 1) {
                    payActivity.finish();
                    paymentListener.paymentSuccess(new PaymentCallbackInfo(money, msg));
                } else {
                    paymentListener.paymentError(new PaymentErrorMsg(data.status, msg, money));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A request failure also leaves the pay page open.
                paymentListener.paymentError(new PaymentErrorMsg(code, msg, money));
            }
        });
    }

    /**
     * The player's own exit: finishes the page and sends paymentClose, not an error.
     */
    public void closePay(Activity payActivity) {
        payActivity.finish();
        paymentListener.paymentClose();
    }

    public void setRoleDates(String roleId, String roleName, String roleLevel, String zoneName, String serverName,
                             final OnReportedDataListener listener) {
        // listener may be null; both outcomes are then dropped.
        request.setRole(user, roleId, roleName, roleLevel, zoneName, serverName, new DataRequestUtil.CallBack<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                if (listener != null) {
                    listener.reporteSuccess(new ReportedDataCallback(msg));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null) {
                    listener.reporteError(new ReporteErrorMsg(msg));
                }
            }
        });
    }

    /**
     * Same report with no listener, so its result is not passed on.
     */
    public void setRoleDate(String roleId, String roleName, String roleLevel, String zoneName, String serverName) {
        setRoleDates(roleId, roleName, roleLevel, zoneName, serverName, null);
    }

    public void getUserinfo(Activity activity, final OnUserInfoListener listener) {
        request.getUserInfo(user, new DataRequestUtil.CallBack<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data, String msg) {
                // Turns each map entry into an ObjectBean; the list follows the map's iteration
                // order.
                List<ObjectBean> list = new ArrayList<>();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    list.add(new ObjectBean(entry.getKey(), entry.getValue()));
                }
                listener.getUserinfoSuccess(list);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.getUserInfoError(new UserInfoErrorMsg(code, msg));
            }
        });
    }

    public void getPayStatus(Activity activity, String orderId, final PayStatusListener listener) {
        request.getPayStatus(orderId, new DataRequestUtil.CallBack<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data, String msg) {
                // Only the order's raw status number reaches the listener.
                listener.getPayStatusSuccess(data.status);
            }

            @Override
            public void onFail(int code, String msg) {
                listener.getPayStatusError(new PayStatusErrorMsg(code, msg));
            }
        });
    }

    /**
     * Shows the floating ball at its saved place; a second call adds no second ball.
     */
    public void showFloatView(Activity activity) {
        // The ball is placed at the X and Y that SpUtil has saved.
        FloatingViewManager.getInstance().showSuspensionBall(activity, SpUtil.getFloatingX(), SpUtil.getFloatingY());
    }

    /**
     * Hides the ball and lets go of the activity it was shown on.
     */
    public void recycle() {
        FloatingViewManager.getInstance().hideSuspensionBall();
        FloatingViewManager.getInstance().setmContext(null);
    }
}

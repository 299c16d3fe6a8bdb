/*
 * Demo screen that drives MaiySDKManager. initView binds six TextViews, routes all their clicks to
 * onClick, then initializes the manager and keeps its instance in miluSDKManager. Each click
 * branch makes one SDK call: login, payment, two kinds of role report, user info or payment
 * status. Results come back through listener callbacks and are shown as Toasts or log lines. The
 * same instance is recycled in onDestroy and on the confirming back press, which also ends the
 * process.
 */
package com.dradevel.sdk.milusdk.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.bean.ObjectBean;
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
import com.dradevel.sdk.milusdk.net.BaseActivity;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.util.TimeUtil;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    TextView denglu;
    TextView zhifu;
    TextView shangbao;
    TextView shangbaos;
    TextView tv_getuserInfo;
    TextView tv_payStstus;
    View view;
    /**
     * Time of the last back press that showed the exit prompt. It starts at 0, so the first press
     * always prompts.
     */
    private long firstTime = 0;
    /**
     * Null until initView runs, yet every click branch and onDestroy dereference it.
     */
    MaiySDKManager miluSDKManager;

    @Override
    protected void createContentView(Bundle savedInstanceState) {
        // Sets a white status bar through an inherited helper before the layout is inflated.
        SetStatusBarColor(Color.parseColor("#FFFFFF"));
        // The layout and the view ids below are resolved by name at runtime through ResourceUtil.
        setContentView(ResourceUtil.getLayoutId(this, "activity_main"));
    }

    @Override
    public void initView() {
        denglu = findViewById(ResourceUtil.getId(this, "denglu"));
        zhifu = findViewById(ResourceUtil.getId(this, "zhifu"));
        shangbao = findViewById(ResourceUtil.getId(this, "shangbao"));
        shangbaos = findViewById(ResourceUtil.getId(this, "shangbaos"));
        tv_getuserInfo = findViewById(ResourceUtil.getId(this, "tv_getuserInfo"));
        tv_payStstus = findViewById(ResourceUtil.getId(this, "tv_payStstus"));
        denglu.setOnClickListener(this);
        zhifu.setOnClickListener(this);
        shangbao.setOnClickListener(this);
        shangbaos.setOnClickListener(this);
        tv_getuserInfo.setOnClickListener(this);
        tv_payStstus.setOnClickListener(this);
        // init is called before getInstance, both with this activity as context. The returned
        // instance is kept for every later call.
        MaiySDKManager.init(this);
        miluSDKManager = MaiySDKManager.getInstance(this);
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view's id with each bound view in turn. The first match wins, and a
        // view that matches none does nothing.
        if (v.getId() == denglu.getId()) {
            miluSDKManager.showLogin(this, new OnLoginListener() {
                @Override
                public void loginSuccess(LogincallBack logincallback) {
                    // On success the floating view is attached to this activity, then the
                    // callback's altUsername, logintime and sign go to the error-level log.
                    miluSDKManager.showFloatView(MainActivity.this);
                    Log.e("xxxxx", "登陆成功进入游戏回传参数: altUsername===" + logincallback.altUsername + "     logintime====" + logincallback.logintime + "     sign" + logincallback.sign);
                }

                @Override
                public void loginError(LoginErrorMsg errorMsg) {

                }
            });
        } else if (v.getId() == zhifu.getId()) {
            // Starts a payment with fixed strings and the current day from TimeUtil. The listener
            // below has three outcomes: success, error (with code, msg and money) or the payment
            // page closing.
            miluSDKManager.showPay(this, "roleid", "1", "1", "魔神", "金币", TimeUtil.getCurrentDay(), new OnPaymentListener() {
                @Override
                public void paymentSuccess(PaymentCallbackInfo callbackInfo) {
                    Toast.makeText(getApplication(), "充值金额数：" + callbackInfo.money + " 消息提示：" + callbackInfo.msg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void paymentError(PaymentErrorMsg errorMsg) {
                    Toast.makeText(getApplication(), "充值失败：code:" + errorMsg.code + "  ErrorMsg:" + errorMsg.msg + "  预充值的金额：" + errorMsg.money, Toast.LENGTH_LONG).show();
                }

                /**
                 * 关闭充值页面回调
                 */
                @Override
                public void paymentClose() {
                    Toast.makeText(getApplication(), "充值页面已关闭", Toast.LENGTH_LONG).show();
                }

            });
        } else if (v.getId() == shangbao.getId()) {
            // Reports role data with a listener, so the success or error message is shown as a
            // short Toast. The shangbaos branch sends the same five values with no listener.
            miluSDKManager.setRoleDates("9527", "小书童", "999", "1区", "华府", new OnReportedDataListener() {
                @Override
                public void reporteSuccess(ReportedDataCallback reportedDataCallback) {
                    Toast.makeText(getApplication(), reportedDataCallback.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void reporteError(ReporteErrorMsg reporteErrorMsg) {
                    Toast.makeText(getApplication(), reporteErrorMsg.message, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (v.getId() == tv_getuserInfo.getId()) {
            miluSDKManager.getUserinfo(this, new OnUserInfoListener() {
                @Override
                public void getUserinfoSuccess(List<ObjectBean> objectBeans) {
                    // Walks the key/value list in order and shows one Toast for each of the four
                    // recognised keys. Other keys are skipped because the switch has no default. A
                    // null key would throw NullPointerException from the string switch, and an
                    // empty list shows nothing.
                    for (int i = 0; i < objectBeans.size(); i++) {
                        ObjectBean objectBean = objectBeans.get(i);
                        String key = objectBean.getKey();
                        switch (key) {
                            case "isOversea":
                                Toast.makeText(MainActivity.this, "是否是中国内地 isOversea==" + objectBean.getValue(), Toast.LENGTH_SHORT).show();
                                break;
                            case "isAuth":
                                Toast.makeText(MainActivity.this, "是否实名认证 isAuth==" + objectBean.getValue(), Toast.LENGTH_SHORT).show();
                                break;
                            case "age":
                                Toast.makeText(MainActivity.this, "年龄 age==" + objectBean.getValue(), Toast.LENGTH_SHORT).show();
                                break;
                            case "isAdult":
                                Toast.makeText(MainActivity.this, "是否成年 isAdult==" + objectBean.getValue(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                }

                @Override
                public void getUserInfoError(UserInfoErrorMsg userInfoErrorMsg) {

                    Toast.makeText(getApplication(), "错误码：" + userInfoErrorMsg.code + "     错误信息：" + userInfoErrorMsg.msg, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (v.getId() == shangbaos.getId()) {
            // Same five role values as the shangbao branch, but through setRoleDate with no
            // callback, so this screen shows no result.
            miluSDKManager.setRoleDate("9527", "小书童", "999", "1区", "华府");
        } else if (v.getId() == tv_payStstus.getId()) {
            // Queries the status of one fixed order string. Success delivers an int status;
            // failure delivers a code and message.
            miluSDKManager.getPayStatus(this, "AS_H6VZA2H2TGGEUUQOG", new PayStatusListener() {
                @Override
                public void getPayStatusSuccess(int payStstus) {
                    Toast.makeText(getApplication(), "0: 未支付, 1: 支付成功 payStstus ：" + payStstus, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void getPayStatusError(PayStatusErrorMsg payStatusErrorMsg) {
                    Toast.makeText(getApplication(), "错误码：" + payStatusErrorMsg.code + "     错误信息：" + payStatusErrorMsg.msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("asdasdasdas", "onDestroy");
        // Releases the manager after the base class teardown.
        miluSDKManager.recycle();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("asdasdasdas", "onStop");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only a back key-down is intercepted. Every other event, including the matching key-up,
        // goes to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Auto-repeat events from holding the key have a repeat count above 0 and fall through
            // to super.
            if (event.getRepeatCount() == 0) {//是否长按
                // Two presses within 2000 ms exit. With firstTime at 10000, a press at 11500 gives
                // 1500, which is not above 2000, so the app exits. A press at 12500 gives 2500, so
                // it prompts again and resets firstTime to 12500.
                if (System.currentTimeMillis() - firstTime > 2000) {
                    Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = System.currentTimeMillis();
                } else {
                    // Releases the manager, finishes the activity and then ends the process, so
                    // nothing after System.exit runs.
                    miluSDKManager.recycle();
                    finish();
                    System.exit(0);
                }
                // Returning false without calling super keeps this key-down from the activity's
                // default back handling, so the first press does not close the screen.
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }


}

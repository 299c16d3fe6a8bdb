/*
 * Robolectric tests of the SDK calls that MainActivity's buttons make (init, login, pay, role
 * reports, user info, pay status) and of its double back-press exit. Most start from signedInMain,
 * which signs player1 in with password secret, or from a fresh MainActivity with nobody signed in.
 * They check toasts, saved preferences, SpUtil's ball flag and what SdkServer recorded or stored.
 */
package com.dradevel.sdk.milusdk;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.interfaces.LoginErrorMsg;
import com.dradevel.sdk.milusdk.interfaces.LogincallBack;
import com.dradevel.sdk.milusdk.interfaces.OnLoginListener;
import com.dradevel.sdk.milusdk.net.DataUtil;
import com.dradevel.sdk.milusdk.net.SPUtils;
import com.dradevel.sdk.milusdk.ui.activity.LoginActivity;
import com.dradevel.sdk.milusdk.ui.activity.MainActivity;
import com.dradevel.sdk.milusdk.ui.activity.PayActivity;
import com.dradevel.sdk.milusdk.util.Constants;
import com.dradevel.sdk.milusdk.widget.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SdkCallsTest extends SdkTestBase {

    @Test
    public void initStoresTheServersGeneralInfo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Init runs on launch; waiting for the app name makes sure the general info is stored
        // before the URL is read.
        await(() -> !DataUtil.getGeneral(main).getAppName().isEmpty());
        // The contract URL is built from the server root that SdkTestBase put into WEBROOT_SDK.
        assertEquals(server.url() + "contract.html", DataUtil.getGeneral(main).getContractUrl());
    }

    @Test
    public void loginSavesTheAccountAndShowsTheBall() {
        MainActivity main = signedInMain();
        assertEquals("player1", SPUtils.getSharedStringData(main, Constants.LOGIN_USER_USERNAME));
        // The password is saved next to the username.
        assertEquals("secret", SPUtils.getSharedStringData(main, Constants.LOGIN_USER_PWD));
        // Signing in turns the floating ball on.
        assertTrue(SpUtil.isShowBall());
    }

    @Test
    public void loginRefusals() {
        // The account exists, so the later failure comes from the wrong password, not an unknown
        // name.
        server.addAccount("player1", "secret");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> results = new ArrayList<>();
        // The listener records each callback, so the test sees which one ran and what it carried.
        MaiySDKManager.getInstance(main).showLogin(main, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallback) {
                results.add(logincallback);
            }

            @Override
            public void loginError(LoginErrorMsg errorMsg) {
                results.add(errorMsg);
            }
        });
        LoginActivity login = next(main, LoginActivity.class);
        type(login, "ed_username", "player1");
        click(login, "tv_login");
        // An empty password is refused on the page: no login request reaches the server.
        assertEquals("请输入密码", toast());
        assertFalse(server.calls.contains("account/login"));

        type(login, "ed_password", "wrong");
        click(login, "tv_login");
        // The server's answer comes later; await pumps the main looper until the listener has run.
        await(() -> !results.isEmpty());
        LoginErrorMsg error = (LoginErrorMsg) results.get(0);
        // Code 1002 with this message is the answer to a bad name and password, and the login page
        // stays open for another try.
        assertEquals(1002, error.code);
        assertEquals("用户名或密码错误", error.msg);
        assertFalse(login.isFinishing());
    }

    @Test
    public void payIsUnpaidUntilTheBillingMarksTheOrder() {
        MainActivity main = signedInMain();
        click(main, "zhifu");
        PayActivity pay = next(main, PayActivity.class);
        assertEquals("金币", ((TextView) view(pay, "tv_product")).getText().toString());
        click(pay, "tv_pay");
        // The order is not paid yet, so the first tap fails; the toast carries code 0, the
        // server's message and the amount 1.
        await(() -> toast() != null && toast().startsWith("充值失败"));
        assertEquals("充值失败：code:0  ErrorMsg:订单未支付  预充值的金额：1", toast());

        // Marks the order created by the first tap as paid, then taps again; success closes the
        // pay page.
        server.markPaid(server.lastOrderId());
        click(pay, "tv_pay");
        await(pay::isFinishing);
        assertEquals("充值金额数：1 消息提示：支付成功", toast());
    }

    @Test
    public void closingThePayPage() {
        // No sign-in is needed to open or close the pay page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "zhifu");
        PayActivity pay = next(main, PayActivity.class);
        click(pay, "tv_close");
        assertTrue(pay.isFinishing());
        assertEquals("充值页面已关闭", toast());
    }

    @Test
    public void roleReportNeedsASignedInAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "shangbao");
        // Without a signed-in account the report is refused with 未登录.
        await(() -> "未登录".equals(toast()));

        main = signedInMain();
        click(main, "shangbao");
        await(() -> "角色上报成功".equals(toast()));
        // The server keeps the reported role per account, so the sent role name can be read back.
        assertEquals("小书童", server.role("player1").get("role_name"));
    }

    @Test
    public void roleReportWithoutListener() {
        MainActivity main = signedInMain();
        // shangbaos reports with no listener, so there is no toast to wait for; awaitCalls waits
        // for the request instead.
        click(main, "shangbaos");
        awaitCalls("account/setRole", 1);
        assertEquals("华府", server.role("player1").get("server_name"));
    }

    @Test
    public void userInfoOfTheSignedInAccount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "tv_getuserInfo");
        // Without a signed-in account the listener gets error 1001.
        await(() -> "错误码：1001     错误信息：未登录".equals(toast()));

        main = signedInMain();
        server.verify("player1", 20);
        // Sign-in toasts are cleared, so the count below covers only this query.
        ShadowToast.reset();
        click(main, "tv_getuserInfo");
        // The answer is shown as four toasts; the last one carries isAdult.
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals("是否成年 isAdult==1", toast());
    }

    @Test
    public void payStatusOfTheFixedOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, "tv_payStstus");
        // The button queries the order id added below; before it exists the server answers 1005.
        await(() -> "错误码：1005     错误信息：订单不存在".equals(toast()));
        server.addOrder("AS_H6VZA2H2TGGEUUQOG");
        click(main, "tv_payStstus");
        // The status reads 0 until markPaid, then 1.
        await(() -> "0: 未支付, 1: 支付成功 payStstus ：0".equals(toast()));
        server.markPaid("AS_H6VZA2H2TGGEUUQOG");
        click(main, "tv_payStstus");
        await(() -> "0: 未支付, 1: 支付成功 payStstus ：1".equals(toast()));
    }

    @Test
    public void backTwiceRecyclesAndFinishes() {
        MainActivity main = signedInMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only warns; the activity stays open.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // The second press calls System.exit(0); a SecurityManager that throws in checkExit keeps
        // the JVM running and reports the status in its message.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.dispatchKeyEvent(back);
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous manager.
            System.setSecurityManager(old);
        }
        // Before exiting, the activity was finished and the ball turned off.
        assertTrue(main.isFinishing());
        assertFalse(SpUtil.isShowBall());
    }
}

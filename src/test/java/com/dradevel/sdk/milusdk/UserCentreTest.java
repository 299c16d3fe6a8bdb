/*
 * Robolectric tests of the SDK's user centre, driven through its activities and the shared server
 * from SdkTestBase. The first test follows the floating ball that a signed-in MainActivity adds to
 * the window manager: where it sits, how taps and drags move it and when a tap opens MyCenter. The
 * other tests open MyCenter directly and check its tabs, the paged rebate list with its pull-down
 * refresh and empty view, and that the home page and "my" lists follow whichever account is signed
 * in. The helpers balls, touch, shown, rebates and rows read view state so the tests can assert on
 * it once the main looper has run.
 */
package com.dradevel.sdk.milusdk;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.ui.activity.MainActivity;
import com.dradevel.sdk.milusdk.ui.activity.MyCenter;
import com.dradevel.sdk.milusdk.util.Constants;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.widget.FloatingBall;
import com.dradevel.sdk.milusdk.widget.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCentreTest extends SdkTestBase {

    /**
     * Collects the FloatingBall views from Robolectric's record of views added to the activity's
     * window manager, so a test can both reach the ball and count how many are attached.
     */
    private static List<FloatingBall> balls(MainActivity main) {
        List<FloatingBall> balls = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews()) {
            if (view instanceof FloatingBall) {
                balls.add((FloatingBall) view);
            }
        }
        return balls;
    }

    private static void touch(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // A move event goes out only when the x values differ; every call here with equal x also
        // has equal y, so those calls are taps made of a down and an up at one point.
        if (x1 != x2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
        // Runs what the touch handlers posted to the main looper, such as a started activity or a
        // moved ball, before the caller asserts; delayed work, like the tuck after 2 s, still
        // needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ballShowsTucksMovesAndOpensTheCentre() {
        // Saved before sign-in so the ball comes up at y 300, with x at −width/2, which leaves
        // half of it off the left edge.
        SpUtil.setFloatingY(300);
        MainActivity main = signedInMain();
        FloatingBall ball = balls(main).get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(300, params.y);
        assertEquals(-ball.width / 2, params.x);

        // A tap while the ball is tucked brings it out to x 20 and starts no activity; after 2000
        // ms of idle time it tucks back to −width/2.
        touch(ball, 5, 310, 5, 310);
        assertEquals(20, params.x);
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(-ball.width / 2, params.x);

        // The first tap brings the ball out to x 20 again, and the drag then adds its offsets of
        // 100 and 100, giving x 120 and y 400, which SpUtil also keeps.
        touch(ball, 5, 310, 5, 310);
        touch(ball, 25, 310, 125, 410);
        assertEquals(120, params.x);
        assertEquals(400, params.y);
        assertEquals(params.x, SpUtil.getFloatingX());
        assertEquals(400, SpUtil.getFloatingY());
        assertNull(shadowOf(main).getNextStartedActivity());
        touch(ball, 5, 5, 15, 5); // sideways only: still a drag
        // 130 is 120 plus the 10 pixel move in x; y stays put because both points have y 5.
        assertEquals(130, params.x);
        assertNull(shadowOf(main).getNextStartedActivity());

        // A tap with no movement, made while the ball is out, starts MyCenter, unlike the first
        // tap, which only brought a tucked ball out.
        touch(ball, 125, 410, 125, 410);
        assertEquals(MyCenter.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // turned to landscape the ball stays on the lower screen; back in portrait it tucks as portrait
        RuntimeEnvironment.setQualifiers("+land");
        ball.dispatchConfigurationChanged(main.getResources().getConfiguration());
        assertEquals(320 - ball.height, params.y);
        RuntimeEnvironment.setQualifiers("+port");
        ball.dispatchConfigurationChanged(main.getResources().getConfiguration());
        // Two drags move x by 70 and then by 8; after the 2 s idle the ball tucks to x 320 −
        // width/2 instead of −width/2.
        touch(ball, 5, 300, 75, 300);
        touch(ball, 100, 300, 108, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(320 - ball.width / 2, params.x);

        // Asking to show the ball again while one is attached still leaves a single ball; recycle
        // then removes it from the window manager.
        MaiySDKManager.getInstance(main).showFloatView(main);
        assertEquals(1, balls(main).size());
        MaiySDKManager.getInstance(main).recycle();
        assertEquals(0, balls(main).size());
    }

    /**
     * The manager's fragment list may hold null entries, which are skipped; each check below
     * expects exactly one visible page.
     */
    private static List<Fragment> shown(MyCenter center) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : center.getSupportFragmentManager().getFragments()) {
            if (fragment != null && !fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        return shown;
    }

    @Test
    public void eachTabShowsItsPageAndLightsItsIcon() {
        signedInMain();
        ActivityController<MyCenter> controller = Robolectric.buildActivity(MyCenter.class).setup();
        MyCenter center = controller.get();
        // The arrays are indexed alike: tab i uses the id prefix tabs[i], its lit icon icons[i][0]
        // and unlit icon icons[i][1], and urls[i] is the page its web view must load, or null
        // where the page is a list. For on = 2, tab 2 must show libao1 in "oranges" while tab 0
        // shows shouye2 in "grayishc".
        String[] tabs = {"first", "two", "three", "four", "five"};
        String[][] icons = {{"shouye1", "shouye2"}, {"huodong1", "huodong2"}, {"libao1", "libao2"},
                {"daijj_haung_icon", "daijj_hui_icon"}, {"kefu_huang_icon", "kefu_hui_icon"}};
        // The home address ends with player1 because that is the account signedInMain leaves
        // signed in, as the later check of each signed-in account also requires.
        String[] urls = {Constants.URL_Float_USER + "player1", null, Constants.URL_Float_Gift, null, Constants.URL_Float_Kefu};
        for (int on = 0; on < tabs.length; on++) {
            click(center, tabs[on] + "_radio_btn");
            for (int i = 0; i < tabs.length; i++) {
                ImageView icon = view(center, tabs[i] + "_radio_img");
                assertEquals(ResourceUtil.getMipmapId(center, icons[i][i == on ? 0 : 1]),
                        shadowOf(icon.getDrawable()).getCreatedFromResId());
                assertEquals(center.getResources().getColor(ResourceUtil.getColorId(center, i == on ? "oranges" : "grayishc")),
                        ((TextView) view(center, tabs[i] + "_radio_text")).getCurrentTextColor());
            }
            List<Fragment> shown = shown(center);
            assertEquals(1, shown.size());
            if (urls[on] != null) {
                assertEquals(urls[on], shadowOf((WebView) shown.get(0).getView()).getLastLoadedUrl());
            }
        }
        // recreated, as on rotation: only the home page shows, and the 代金券 tab still switches
        center = controller.recreate().get();
        assertEquals(1, shown(center).size());
        click(center, "four_radio_btn");
        click(center, "game_rank_text");
        assertEquals(1, shown(center).size());
    }

    /**
     * Opens the rebate tab and waits for its first rebate/getList call; fragment index 1 holds
     * that tab because, in each caller, only the home page was added before it.
     */
    private View rebates(MyCenter center) {
        click(center, "two_radio_btn");
        awaitCalls("rebate/getList", 1);
        return center.getSupportFragmentManager().getFragments().get(1).getView();
    }

    /**
     * Counts every item of the page's list adapter, header rows included if there are any.
     */
    private static int rows(View page) {
        return ((ListView) page.findViewById(ResourceUtil.getId(page.getContext(), "newListView"))).getAdapter().getCount();
    }

    @Test
    public void rebateRecordsPageAndRefresh() {
        // Twenty-five rows for player1 make two pages: the first answer holds 20 rows, and
        // scrolling to the end asks for page two with the last 5.
        for (int i = 1; i <= 25; i++) {
            server.addRow("myrebate", "player1", "gameName", "game" + i, "roleName", "role", "money", "10", "status", "已发放", "time", "2026-12-01");
        }
        signedInMain();
        MyCenter center = Robolectric.buildActivity(MyCenter.class).setup().get();
        View page = rebates(center);
        assertEquals(20, rows(page));
        View layout = page.findViewById(ResourceUtil.getId(center, "refreshLayout"));
        ScrollView scroll = (ScrollView) ((ViewGroup) layout).getChildAt(0);
        // The list can load more only once its content is taller than the scroll view, so the test
        // waits for that before scrolling to the end, which sends the second call.
        await(() -> scroll.canScrollVertically(1));
        scroll.scrollTo(0, 100000);
        awaitCalls("rebate/getList", 2);
        assertEquals(25, rows(page));

        // An upward drag at the end, once all 25 rows are shown, makes ll_bottom visible;
        // scrolling back to the top and pulling down then sends a third call that reloads page
        // one, so the count falls back to 20.
        drag(layout, 700, 100);
        assertEquals(View.VISIBLE, page.findViewById(ResourceUtil.getId(center, "ll_bottom")).getVisibility());
        scroll.scrollTo(0, 0);
        drag(layout, 100, 700);
        awaitCalls("rebate/getList", 3);
        assertEquals(20, rows(page));
    }

    @Test
    public void noRebatesShowsTheEmptyViewAndAFailureChangesNothing() {
        signedInMain();
        MyCenter center = Robolectric.buildActivity(MyCenter.class).setup().get();
        View page = rebates(center);
        assertEquals(View.VISIBLE, page.findViewById(ResourceUtil.getId(center, "no_data_view")).getVisibility());

        // This row would give a successful refresh one item, but the server is stopped first, so
        // the refresh fails; after 500 ms the list still has no rows and the empty view stays
        // visible.
        server.addRow("myrebate", "player1", "gameName", "game", "roleName", "role", "money", "10", "status", "已发放", "time", "2026-12-01");
        server.stop();
        drag(page.findViewById(ResourceUtil.getId(center, "refreshLayout")), 100, 700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, rows(page));
        assertEquals(View.VISIBLE, page.findViewById(ResourceUtil.getId(center, "no_data_view")).getVisibility());
    }

    /** The centre's 我的代金券 list, chosen on the 代金券 tab opened after 首页 and 活动. */
    private static ListView myVouchers(MyCenter center) {
        // game_rank_text switches the 代金券 tab to its second page; fragment 2 is that tab, and its
        // child fragment 1 is that page.
        click(center, "four_radio_btn");
        click(center, "game_rank_text");
        View page = center.getSupportFragmentManager().getFragments().get(2).getChildFragmentManager().getFragments().get(1).getView();
        return page.findViewById(ResourceUtil.getId(center, "newListView"));
    }

    @Test
    public void myListsAndHomePageFollowTheSignedInAccount() {
        // Each account gets one rebate row and one voucher row named after it, so a list that
        // shows the other account's row fails the checks below.
        String[] accounts = {"player1", "player2"};
        for (String account : accounts) {
            server.addRow("myrebate", account, "gameName", account, "roleName", "role", "money", "10", "status", "已发放", "time", "2026-12-01");
            server.addRow("myvoucher", account, "name", account, "money", "1", "endTime", "2027-01-01", "url", "u");
        }
        // No sign-in happens before this activity opens, so the "my" lists get no rows; the wait
        // is for the tab's two calls on opening plus the one for the page that game_rank_text
        // selects.
        MyCenter center = Robolectric.buildActivity(MyCenter.class).setup().get();
        View page = rebates(center);
        ListView vouchers = myVouchers(center);
        awaitCalls("voucher/getList", 3);
        assertEquals(0, rows(page));
        // refused (未登录), not answered empty
        assertEquals(View.GONE, page.findViewById(ResourceUtil.getId(center, "no_data_view")).getVisibility());
        // A voucher list with no rows holds only its header views.
        assertEquals(vouchers.getHeaderViewsCount(), vouchers.getCount());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String account : accounts) {
            // Each pass signs in one account and opens a fresh MyCenter, whose home address, first
            // rebate title (gameName, two spaces, roleName) and first voucher row after the header
            // must all name that account.
            signIn(main, account);
            MyCenter mine = Robolectric.buildActivity(MyCenter.class).setup().get();
            assertEquals(Constants.URL_Float_USER + account,
                    shadowOf((WebView) mine.getSupportFragmentManager().getFragments().get(0).getView()).getLastLoadedUrl());
            ListView rebates = rebates(mine).findViewById(ResourceUtil.getId(mine, "newListView"));
            await(() -> rebates.getCount() == 1);
            assertEquals(account + "  role", ((Map<?, ?>) rebates.getItemAtPosition(0)).get("title"));
            ListView mineVouchers = myVouchers(mine);
            await(() -> mineVouchers.getCount() == mineVouchers.getHeaderViewsCount() + 1);
            View row = mineVouchers.getAdapter().getView(1, null, mineVouchers);
            assertEquals(account, ((TextView) row.findViewById(ResourceUtil.getId(mine, "tv_name"))).getText().toString());
        }
    }
}

/*
 * Base for the SDK's Robolectric tests: before each test it starts a new SdkServer, points
 * Constants.WEBROOT_SDK at it and clears the SDK's static singletons and SpUtil's ball state;
 * after each test it stops the server. Its helpers drive the UI as a user would, finding views by
 * id name through ResourceUtil and idling the main looper after clicks. await pumps that looper
 * while answers come from other threads and fails the test if the condition is still false after
 * 250 rounds.
 */
package com.dradevel.sdk.milusdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.stub.SdkServer;
import com.dradevel.sdk.milusdk.ui.activity.LoginActivity;
import com.dradevel.sdk.milusdk.ui.activity.MainActivity;
import com.dradevel.sdk.milusdk.util.Constants;
import com.dradevel.sdk.milusdk.util.DataRequestUtil;
import com.dradevel.sdk.milusdk.util.ResourceUtil;
import com.dradevel.sdk.milusdk.widget.FloatingViewManager;
import com.dradevel.sdk.milusdk.widget.ReflectResource;
import com.dradevel.sdk.milusdk.widget.ScreenUtl;
import com.dradevel.sdk.milusdk.widget.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets its own stand-in server with Constants.WEBROOT_SDK pointed at it, and the SDK's
 * singletons as a new process has them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * A new one for each test; subclasses seed accounts and orders through it and read its calls
     * list.
     */
    protected SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = new SdkServer();
        // Set before the activities under test are built, so their requests go to this server.
        Constants.WEBROOT_SDK = server.url();
        // These singletons are static and would carry state from an earlier test in the same JVM;
        // nulling them makes the next getInstance build one afresh, as ReflectResource's does.
        for (Class<?> c : new Class<?>[]{MaiySDKManager.class, DataRequestUtil.class, FloatingViewManager.class,
                ReflectResource.class, ScreenUtl.class, EventBus.class}) {
            // EventBus keeps its singleton in defaultInstance, the SDK classes in instance; a
            // class without that field makes getDeclaredField throw and fails setup.
            Field field = c.getDeclaredField(c == EventBus.class ? "defaultInstance" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // SpUtil's fields are static too and are reset to what a new process has: ball hidden at
        // 0, 0.
        SpUtil.setShowBall(false);
        SpUtil.setFloatingX(0);
        SpUtil.setFloatingY(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from the io thread). */
    protected static void await(BooleanSupplier condition) {
        // Up to 250 rounds: each advances the main looper's clock by 20 ms and sleeps 20 ms of
        // real time so other threads can answer; a condition already true runs no round.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so the failure is reported when the rounds run out.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Waits until the server has answered count requests to path. */
    protected void awaitCalls(String path, int count) {
        // Counts the recorded requests equal to path, so repeated calls to one path add up.
        await(() -> server.calls.stream().filter(path::equals).count() >= count);
        try {
            // A short pause, then the main looper is idled so callbacks posted by the answer run
            // before the caller checks.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        // May be null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Activity activity, String id) {
        return (T) activity.findViewById(ResourceUtil.getId(activity, id));
    }

    protected static void click(Activity activity, String id) {
        view(activity, id).performClick();
        // Idling runs work posted by the click before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulling the view from fromY to toY. */
    protected static void drag(View view, float fromY, float toY) {
        // Ten evenly spaced moves 10 ms apart, then the up at 120 ms; for example, from 0 to 100
        // the moves reach y 10, 20 and so on up to 100, at x 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    protected static void type(Activity activity, String id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    /** Opens the activity that from started last, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the queue, so a second call sees the one after it;
        // fails unless it targets type.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the real intent, so any extras the starter put in reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** MainActivity with player1 signed in through its 登录 button. */
    protected MainActivity signedInMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn(main, "player1");
        return main;
    }

    /** Signs the new account username in through main's 登录 button. */
    protected void signIn(MainActivity main, String username) {
        // The account is added on the server first, with password secret, so the login can
        // succeed.
        server.addAccount(username, "secret");
        click(main, "denglu");
        LoginActivity login = next(main, LoginActivity.class);
        type(login, "ed_username", username);
        type(login, "ed_password", "secret");
        click(login, "tv_login");
        // The login page finishing marks a successful sign-in.
        await(login::isFinishing);
    }
}

package com.dradevel.sdk.milusdk.widget;

import android.graphics.Bitmap;

/**
 * The floating ball's state for this process: shown or not, its place and its own image.
 */
public class SpUtil {
    /**
     * These are only static fields, so nothing outlives the process; SdkTestBase resets all of
     * them but bitmap before each test.
     */
    private static boolean showBall;
    private static int floatingX;
    private static int floatingY;
    private static Bitmap bitmap;

    public static boolean isShowBall() {
        return showBall;
    }

    public static void setShowBall(boolean show) {
        showBall = show;
    }

    public static int getFloatingX() {
        return floatingX;
    }

    public static void setFloatingX(int x) {
        floatingX = x;
    }

    public static int getFloatingY() {
        return floatingY;
    }

    public static void setFloatingY(int y) {
        floatingY = y;
    }

    /**
     * The ball's own image, or null for the bundled view_icon.
     */
    public static Bitmap getBitmap() {
        return bitmap;
    }
}

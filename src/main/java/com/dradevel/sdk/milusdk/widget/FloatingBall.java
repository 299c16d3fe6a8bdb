/*
 * Shows a draggable ball as its own application window over an Activity and parks it half off a
 * screen edge. show adds the view at the given window coordinates and parks it at once.
 * onTouchEvent moves the window's layout params by finger deltas, clamped to the screen. On
 * release it picks the left or right side, parking at once when the ball is past an edge, or after
 * HIDETIME through a handler message otherwise. A tap on an unparked ball opens MyCenter, and a
 * tap on a parked ball pulls it in and restarts the countdown; hide removes the window for good.
 */
package com.dradevel.sdk.milusdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dradevel.sdk.milusdk.ui.activity.MyCenter;
import com.dradevel.sdk.milusdk.util.ResourceUtil;

public class FloatingBall extends View {

    /**
     * Delay in milliseconds between setTimer and the TO_SIDE message that parks the ball.
     */
    private static final long HIDETIME = 2000; // 两秒后小球靠边
    /**
     * Message code used to post, find and remove the pending park on handler.
     */
    private static final int TO_SIDE = 0x02;
    private Context mContext;
    /**
     * init replaces these defaults with 60 dp; the same size serves as measured size, window size,
     * image size and clamp margin.
     */
    public int width = 150;
    public int height = 150;
    private Paint ballPaint;
    private Bitmap bitmap;
    private Rect rect;
    /**
     * True after toSide has parked the ball half off an edge. The click listener reads it to
     * choose between opening MyCenter and pulling the ball back in; drags, updateView and
     * configuration changes clear it.
     */
    private boolean isSide = false; //是否靠边
    /**
     * Chosen on release from the ball's x against the screen's middle; toSide and updateView use
     * it to pick the edge.
     */
    private boolean isLeft = true;  //是否向左边靠拢
    /**
     * False once show has added the window, and true again after hide removes it; it is read only
     * through isHide().
     */
    private boolean isHide= true;  //是否已隐藏

    /**
     * Each ball keeps the manager of its own context; hide() nulls it for this ball only.
     */
    private WindowManager windowManager;
    /**
     * Window position and size. With START|TOP gravity, x and y are pixels from the screen's
     * top-left, and every move writes here and then calls updateViewLayout.
     */
    private WindowManager.LayoutParams suspensionBallParams;

    /**
     * Screen size in pixels, read in init and again on every configuration change; all clamps and
     * edge positions use it.
     */
    public int screenWidth;
    public int screenHeight;
    private ScreenUtl screenUtl;
    private ReflectResource resource;
    /**
     * Last x computed by toSide or updateView before it is written to the params.
     */
    private int paramX;//最终x
    /**
     * Orientation recorded on each configuration change: "1" portrait, "2" landscape, empty until
     * the first.
     */
    private String orientation = "";

    public FloatingBall(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called from the constructor: it takes the window manager and screen size, sizes the ball,
     * builds the window params, loads the image and wires up the click.
     */
    public void init(Context context) {
        this.mContext = context;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenUtl = ScreenUtl.getInstance(mContext);

        screenWidth = screenUtl.getScreenWidth();
        screenHeight = screenUtl.getScreenHeight();
        Log.e("asdasdasd", screenWidth + "");
        Log.e("asdasdasd", screenWidth + "");


        // 60 dp in pixels, rounded by dip2px: at density 3.0 this is 180. The ball is square.
        width = screenUtl.dip2px(60);
        height = width;

        // Params are built only when missing, so calling init again keeps the current position.
        if (suspensionBallParams == null) {
            suspensionBallParams = new WindowManager.LayoutParams();
            suspensionBallParams.width = width;
            suspensionBallParams.height = height;
            suspensionBallParams.gravity = Gravity.START | Gravity.TOP;
            suspensionBallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // Not focusable, so key events such as back still reach the activity below. No layout
            // limits lets x go negative, which toSide needs to park half the ball off the left
            // edge.
            suspensionBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 不可聚焦,悬浮小球可以触发返回键
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            ;
            // A format with alpha, so the transparent parts of the image stay see-through.
            suspensionBallParams.format = PixelFormat.RGBA_8888;
        }

        ballPaint = new Paint();

        resource = ReflectResource.getInstance(context);
        Bitmap b = null;
        try {
            // An image stored in SpUtil takes priority; otherwise the view_icon mipmap is decoded
            // through ReflectResource's resources. Any exception here is only logged.
            if (SpUtil.getBitmap() != null) {
                b = SpUtil.getBitmap();
            } else {
                b = BitmapFactory.decodeResource(resource.getResource(), ResourceUtil.getMipmapId(mContext, "view_icon"));
            }

        } catch (Exception e) {
            Log.e("dasdasdas", e.toString());
            e.printStackTrace();
        }
        // Scaled to exactly width × height with filtering, so the image fills the view.
        bitmap = Bitmap.createScaledBitmap(b, width, height, true);//等比例缩放
        // Covers the whole scaled image. onDraw uses it as both source and destination, so the
        // image is drawn 1:1 at the view's origin.
        rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());//重新定义一个矩形
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only for taps that onTouchEvent passes on to super, meaning a release
                // within 6 px of the touch-down.
                if (!isSide) {
                    MyCenter.startAction(mContext);
                } else {
                    updateView();
                }

            }
        });
    }

    /**
     * Brings a parked ball fully back onto its side of the screen, restarts the park countdown and
     * clears isSide. On an exception it only logs, and isSide stays set.
     */
    private void updateView() {
        try {
            if (isLeft == true) {
                paramX = (-width / 2);
                suspensionBallParams.x = paramX;
                suspensionBallParams.x = 20;//修改X方向位置
                windowManager.updateViewLayout(this, suspensionBallParams);
            } else {
                // The right side mirrors the left's 20 px gap: a 1080 px screen and a 180 px ball
                // give x = 880.
                paramX = (screenWidth - width - 20);
                suspensionBallParams.x = paramX;//修改X方向位置
                windowManager.updateViewLayout(this, suspensionBallParams);
            }

            // The ball parks again HIDETIME later unless a touch cancels the message first.
            setTimer();

            isSide = false;//更新完改变状态
        } catch (Exception e) {
            Log.e("asdasdasd", e.toString());
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always reports the fixed ball size, which matches
        // the window params.
        this.setMeasuredDimension(width, height);//保存测量的大小
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, rect, rect, ballPaint);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Every change is recorded, so turning back to portrait tucks as portrait again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前为横屏
            Log.e("asdasdasd", "横屏");
            orientation = "2";
        } else {
            // 当前为竖屏
            Log.e("asdasdasd", "竖屏");
            orientation = "1";
        }
        // The screen's size is read again for the new orientation before the ball is kept on it.
        screenWidth = screenUtl.getScreenWidth();
        screenHeight = screenUtl.getScreenHeight();

        Log.e("asdasdasd", screenWidth + "=");
        Log.e("asdasdasd", screenWidth + "=");
        // 将小球位置限制在屏幕范围内
        if (suspensionBallParams.x < 0) {
            // Example: a ball parked on the left at x = -90 comes back to 0.
            suspensionBallParams.x = 0;
        } else {
            if (suspensionBallParams.x > screenWidth - width) {
                // Example: a ball parked on the right in landscape at x = 2340 becomes 1080 − 180
                // = 900 on a 1080 px portrait screen.
                suspensionBallParams.x = screenWidth - width;
            }
        }
        // Now wholly on screen, so a tucked ball is no longer at the side.
        isSide = false;
        if (suspensionBallParams.y < 0) {
            suspensionBallParams.y = 0;
        } else {
            if (suspensionBallParams.y > screenHeight - width) {
                suspensionBallParams.y = screenHeight - height;
            }
        }
        // Both clamps are applied in a single layout update.
        windowManager.updateViewLayout(this, suspensionBallParams);
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Posts one TO_SIDE after HIDETIME without removing earlier ones. The handler parks the ball
     * unless cancleTimer removes the message first, as every touch event does.
     */
    private void setTimer() {

        handler.sendEmptyMessageDelayed(TO_SIDE, HIDETIME);

    }

    /**
     * Built without a Looper, so it uses the looper of the thread that creates the view, normally
     * the main thread, and toSide runs on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {


                case TO_SIDE:

                    // Once hide has nulled windowManager, a message still in the queue does
                    // nothing.
                    if (null != windowManager && null != suspensionBallParams) {
                        // Drops any other queued TO_SIDE so the ball parks only once.
                        cancleTimer();
                        toSide();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Removes every queued TO_SIDE; with none queued it does nothing.
     */
    private void cancleTimer() {

        if (null != handler && handler.hasMessages(TO_SIDE)) {
            handler.removeMessages(TO_SIDE);
        }

    }

    /**
     * Touch-down position, kept for the whole gesture so ACTION_UP can tell a tap from a drag.
     */
    float tempX;
    float tempY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Each touch event cancels a pending park, so the ball never moves away mid-gesture;
        // ACTION_UP may post it again.
        cancleTimer();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Last handled raw position; each applied move adds only the change since this
                // point.
                startX = event.getRawX();
                startY = event.getRawY();

                tempX = event.getRawX();
                tempY = event.getRawY();

                break;

            case MotionEvent.ACTION_MOVE:
                if (null != windowManager) {
                    float moveX = event.getRawX() - startX;
                    float moveY = event.getRawY() - startY;

                    int viewLocation[] = new int[2];
                    // Current screen position, so the clamps test where the ball is now rather
                    // than what the params say.
                    this.getLocationOnScreen(viewLocation);

                    int bx = viewLocation[0];
                    int by = viewLocation[1];

                    // Moves made while the finger is outside the screen's width are ignored on
                    // both axes and startX/startY are kept, so the next move inside adds the whole
                    // gap.
                    if (event.getRawX() > 0 && event.getRawX() < screenWidth) {

                        isSide = false;

                        // A ball already past an edge is snapped to it and this move's delta is
                        // dropped; for example, a parked ball at bx = -90 jumps to x = 0 on the
                        // first move.
                        if (bx < 0) {
                            suspensionBallParams.x = 0;
                        } else if (bx > (screenWidth - width)) {
                            suspensionBallParams.x = (screenWidth - width);
                        } else {
                            // The compound assignment truncates the float delta: x = 100 plus 12.7
                            // gives 112.
                            suspensionBallParams.x += moveX;//修改X方向位置
                        }

                        if (by < 0) {
                            suspensionBallParams.y = (0);
                        } else if (by > (screenHeight - width)) {
                            suspensionBallParams.y = (screenHeight - height);
                        } else {
                            suspensionBallParams.y += moveY;//修改y方向位置
                        }

                        windowManager.updateViewLayout(this, suspensionBallParams);

                        startX = event.getRawX();
                        startY = event.getRawY();

                    }
                }

                break;

            // Side choice for a 1080 px screen and a 180 px ball (middle mark 450, right limit
            // 900): bx < 0 or bx > 900 parks at once. 0 ≤ bx < 450 is left and 450 < bx ≤ 900 is
            // right, both with the countdown. bx = 450 leaves isLeft and the timer as they were.
            case MotionEvent.ACTION_UP:

                float endX = event.getRawX();
                float endY = event.getRawY();

                int viewLocation[] = new int[2];
                this.getLocationOnScreen(viewLocation);
                int bx = viewLocation[0];
                int by = viewLocation[1];
                Log.e("dadasdasads", "bx1: " + bx);
                if (bx < 0) {
                    isLeft = true;
                    toSide();
                } else if (bx >= 0 && bx < screenWidth / 2 - width / 2) {
                    isLeft = true;
                    // A tap on a parked ball starts no countdown here; the click then calls
                    // updateView, which starts it.
                    if (!isSide) {
                        setTimer();
                    }
                } else if (bx > screenWidth - width) {
                    isLeft = false;
                    toSide();
                } else if (bx > screenWidth / 2 - width / 2) {
                    isLeft = false;
                    if (!isSide) {
                        setTimer();
                    }
                }

                // y gets the rest of the drag since the last applied move, clamped the same way as
                // during moves.
                if (by < 0) {
                    suspensionBallParams.y = (0);
                } else if (by > (screenHeight - width)) {
                    suspensionBallParams.y = (screenHeight - height);
                } else {

                    suspensionBallParams.y += (endY - startY);//修改y方向位置
                }
                // Saved on every release, taps included. When the ball will park only after the
                // countdown, the unparked x is the one stored.
                SpUtil.setFloatingX(suspensionBallParams.x);
                SpUtil.setFloatingY(suspensionBallParams.y);
                // A move over 6 px on either axis is a drag and consumes the event; only a touch
                // that stayed within 6 px on both falls through and can fire the click.
                if (Math.abs(endX - tempX) > 6 || Math.abs(endY - tempY) > 6) {

                    return true; // 中断触摸事件传递
                }

                break;
        }
        Log.e("dadasdasads", "suspensionBallParams.x: " + suspensionBallParams.x + "suspensionBallParams.y：" + suspensionBallParams.y + "----width：" + width);
        // super detects the tap and fires the click listener; a drag returns earlier and never
        // reaches this call.
        return super.onTouchEvent(event);
    }

    float startY;
    float startX;

    /**
     * Adds the window at (x, y) in window pixels and parks it at once on the side given by isLeft,
     * which starts out true. A non-Activity context throws ClassCastException, which is caught and
     * printed like any other failure.
     */
    public void show(int x, int y) {
        try {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
            if (null != windowManager && null != suspensionBallParams) {
                suspensionBallParams.x = x;
                suspensionBallParams.y = y;
                windowManager.addView(this, suspensionBallParams);
                isHide = false;
                toSide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The countdown is cancelled first so no queued park touches the removed view. Nulling
     * windowManager makes later show calls do nothing, so a hidden ball cannot come back; a new
     * FloatingBall is needed.
     */
    public void hide() {
        cancleTimer();
        try {
            if (null != windowManager) {
                windowManager.removeViewImmediate(this);
                isHide = true;
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parks the ball half off its side. On the left, x = -width/2 (-90 for a 180 px ball). On the
     * right, x = screenWidth - width/2 (990 on a 1080 px screen) in portrait or before any
     * configuration change, and x = screenWidth in landscape, which puts the ball's left edge at
     * the screen's right edge. Only IllegalArgumentException is caught, such as when the view is
     * not attached.
     */
    public void toSide() {
        try {
            if (((Activity) mContext).isFinishing()) {
                return;
            }

            if (isLeft == true) {
                paramX = (-width / 2);
                suspensionBallParams.x = paramX;//修改X方向位置

                windowManager.updateViewLayout(this, suspensionBallParams);
            } else {
                switch (orientation) { //1表示竖屏，2表示横屏
                    case "1":
                        paramX = (screenWidth - width / 2);
                        break;
                    case "2":
                        paramX = (screenWidth);
                        break;
                    default:
                        paramX = (screenWidth - width / 2);
                        break;
                }
                suspensionBallParams.x = paramX;//修改X方向位置
                windowManager.updateViewLayout(this, suspensionBallParams);
            }
            // Set only when the update has succeeded.
            isSide = true;//更新完改变状态
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public boolean isHide() {
        return isHide;
    }

}

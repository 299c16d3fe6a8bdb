/*
 * Converts dp to pixels and reports screen size for the floating ball. getInstance keeps the first
 * context it receives and ignores later ones, so every reading through the shared instance comes
 * from that context.
 */
package com.dradevel.sdk.milusdk.widget;

import android.content.Context;
import android.view.WindowManager;

public class ScreenUtl {

	private Context mContext;

	public static ScreenUtl instance;

	public ScreenUtl(Context context) {
	    this.mContext = context;
	}

	public static ScreenUtl getInstance(Context context){
		if (instance == null) {
			instance = new ScreenUtl(context);
		}
		return instance;
	}
	// 获取分辨率密度
	public float getScreenDensity() {
		return mContext.getResources().getDisplayMetrics().density;
	}

	// 根据密度将dp转为px的工具
	public int dip2px(float dp) {
		float scale = getScreenDensity(); // 获取手机分辨率密度
		// Adding 0.5 before truncating rounds to the nearest pixel: 60 dp at density 2.625 is
		// 157.5, which gives 158.
		return (int) (dp * scale + 0.5);
	}

	// 获取屏幕宽度
	public int getScreenWidth() {
		WindowManager wm = (WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE));
		return wm.getDefaultDisplay().getWidth();
	}

	// 获取屏幕高度
	public int getScreenHeight() {
		WindowManager wm = (WindowManager) (mContext.getSystemService(Context.WINDOW_SERVICE));
		return wm.getDefaultDisplay().getHeight();
	}
	
	/**
	 * These static variants read the display metrics of the context passed in, not those of the
	 * shared instance.
	 */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

}

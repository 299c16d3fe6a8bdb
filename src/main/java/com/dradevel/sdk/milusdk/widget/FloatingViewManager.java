/*
 * Holds at most one FloatingBall in a lazily created singleton. SpUtil's show flag gates both
 * calls: showing while the flag is set does nothing, and hiding removes the ball, drops it and
 * clears the flag.
 */
package com.dradevel.sdk.milusdk.widget;

import android.content.Context;

public class FloatingViewManager {

	private static FloatingViewManager instance;

	private FloatingBall suspensionBall; // 悬浮小球对象

	private Context mContext;
 	
	public Context getmContext() {
		return mContext;
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public static FloatingViewManager getInstance() {

	    if (instance == null) {
			instance = new FloatingViewManager();
		}

	    return instance;

	}

	// 显示悬浮小球
	public void showSuspensionBall(Context context,int x,int y) {

	    // A new ball is created each time because a hidden ball cannot be shown again.
	    if (!SpUtil.isShowBall()) {
			suspensionBall = new FloatingBall(context);
			suspensionBall.show(x,y);
			mContext= context;
			SpUtil.setShowBall(true);
		}

	}

	public void hideSuspensionBall() {
		if(SpUtil.isShowBall()) {
			if (null != suspensionBall) {
				suspensionBall.hide();
			}
			suspensionBall = null;
			SpUtil.setShowBall(false);
		}
	}

}

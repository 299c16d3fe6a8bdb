package com.dradevel.sdk.milusdk.util.layout.internal;

import android.view.View;

import com.dradevel.sdk.milusdk.util.layout.api.RefreshLayout;
import com.dradevel.sdk.milusdk.util.layout.constant.RefreshState;
import com.dradevel.sdk.milusdk.util.layout.listener.OnStateChangedListener;

/**
 * Wraps the view of a header or footer and shows the layout's state on it: the arrow turns over
 * while letting go would refresh or load.
 */
public abstract class InternalAbstract implements OnStateChangedListener {
    protected View mWrappedView;

    protected InternalAbstract(View wrappedView) {
        mWrappedView = wrappedView;
    }

    public View getView() {
        return mWrappedView;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Every state other than the two release ones, None included, turns the view back upright.
        boolean release = newState == RefreshState.ReleaseToRefresh || newState == RefreshState.ReleaseToLoad;
        // A Y scale of -1 turns the view upside down about its pivot without moving its bounds.
        mWrappedView.setScaleY(release ? -1 : 1);
    }
}

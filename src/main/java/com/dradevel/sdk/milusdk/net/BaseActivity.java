package com.dradevel.sdk.milusdk.net;

import android.os.Bundle;

/**
 * Screen with a presenter made from its type argument; a raw BaseActivity has none.
 */
public abstract class BaseActivity<T extends BasePresenter> extends BasesActivity {
    /**
     * Null for a raw subclass such as AdWebViewsActivity.
     */
    public T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, because that call runs initView, which may use mPresenter.
        mPresenter = BasePresenter.create(this, this);
        super.onCreate(savedInstanceState);
    }

    public void SetStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's pending requests when the screen goes away.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}

/*
 * Fixes the startup order of SDK screens: the platform onCreate first, then the layout, then view
 * setup, so initView can find the views that createContentView set.
 */
package com.dradevel.sdk.milusdk.net;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of every screen: sets mContext, then createContentView and initView.
 */
public abstract class BasesActivity extends FragmentActivity {
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        createContentView(savedInstanceState);
        initView();
    }

    protected abstract void createContentView(Bundle savedInstanceState);

    public abstract void initView();
}

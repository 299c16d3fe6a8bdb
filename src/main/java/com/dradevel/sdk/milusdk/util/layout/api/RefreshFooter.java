/*
 * Contract for a load-more footer: it supplies its view and is told each layout state change.
 */
package com.dradevel.sdk.milusdk.util.layout.api;

import android.view.View;

import com.dradevel.sdk.milusdk.util.layout.listener.OnStateChangedListener;

/**
 * 加载更多底部
 */
public interface RefreshFooter extends OnStateChangedListener {
    View getView();
}

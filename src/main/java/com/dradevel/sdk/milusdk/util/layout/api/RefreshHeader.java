/*
 * Contract for a refresh header: it supplies its view and is told each layout state change.
 */
package com.dradevel.sdk.milusdk.util.layout.api;

import android.view.View;

import com.dradevel.sdk.milusdk.util.layout.listener.OnStateChangedListener;

/**
 * 刷新头部
 */
public interface RefreshHeader extends OnStateChangedListener {
    View getView();
}

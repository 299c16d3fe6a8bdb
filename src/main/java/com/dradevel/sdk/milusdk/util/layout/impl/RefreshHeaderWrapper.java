/*
 * Wraps any View as a RefreshHeader by handing it to InternalAbstract; it adds no members of its
 * own, so everything it does is inherited.
 */
package com.dradevel.sdk.milusdk.util.layout.impl;

import android.view.View;

import com.dradevel.sdk.milusdk.util.layout.api.RefreshHeader;
import com.dradevel.sdk.milusdk.util.layout.internal.InternalAbstract;

/**
 * 包装下拉刷新和@RefreshHeader
 * */
@SuppressWarnings({"unused", "deprecation", "RedundantThrows"})
public class RefreshHeaderWrapper extends InternalAbstract implements RefreshHeader {
    public RefreshHeaderWrapper(View wrapperView) {
        super(wrapperView);
    }


}

/*
 * Wraps any View as a RefreshFooter by handing it to InternalAbstract; it adds no members of its
 * own, so everything it does is inherited.
 */
package com.dradevel.sdk.milusdk.util.layout.impl;

import android.view.View;

import com.dradevel.sdk.milusdk.util.layout.api.RefreshFooter;
import com.dradevel.sdk.milusdk.util.layout.internal.InternalAbstract;

/**
 * 包装上拉加载和@RefreshFooter
 * */
@SuppressWarnings({"unused", "deprecation", "RedundantThrows"})
public class RefreshFooterWrapper extends InternalAbstract implements RefreshFooter{

    public RefreshFooterWrapper(View wrapperView) {
        super(wrapperView);
    }


}

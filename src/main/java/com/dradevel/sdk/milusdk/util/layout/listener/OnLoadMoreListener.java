/*
 * Callback that receives the RefreshLayout asking for more content to be loaded.
 */
package com.dradevel.sdk.milusdk.util.layout.listener;

import com.dradevel.sdk.milusdk.util.layout.api.RefreshLayout;

/**
 * 加载更多监听
 * */
public interface OnLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);

}

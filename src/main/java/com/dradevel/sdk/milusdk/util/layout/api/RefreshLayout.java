package com.dradevel.sdk.milusdk.util.layout.api;

import com.dradevel.sdk.milusdk.util.layout.listener.OnLoadMoreListener;
import com.dradevel.sdk.milusdk.util.layout.listener.OnRefreshListener;

/**
 * 刷新布局
 */
public interface RefreshLayout {

    /**
     * Loads more by itself when the content is scrolled to its end.
     */
    void setEnableAutoLoadMore(boolean enabled);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void finishRefresh();

    /**
     * success tells whether the load worked; when nothing is left, finishLoadMoreWithNoMoreData
     * stops auto loading until the next refresh.
     */
    void finishLoadMore(boolean success);

    /**
     * Ends loading; the end of the content loads nothing more by itself until the next refresh.
     */
    void finishLoadMoreWithNoMoreData();
}

/*
 * Callback that receives the RefreshLayout whose refresh was triggered.
 */
package com.dradevel.sdk.milusdk.util.layout.listener;

import com.dradevel.sdk.milusdk.util.layout.api.RefreshLayout;

/**
 * 刷新监听
 * */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);


}

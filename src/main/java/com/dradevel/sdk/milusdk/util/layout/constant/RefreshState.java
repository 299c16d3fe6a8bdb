/*
 * States a refresh layout moves through while pulling, refreshing and loading.
 */
package com.dradevel.sdk.milusdk.util.layout.constant;

/**
 * 刷新状态
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}

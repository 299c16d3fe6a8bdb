package com.dradevel.sdk.milusdk.ui.activity.fragment;

import com.dradevel.sdk.milusdk.util.Constants;

/**
 * 用户中心 首页
 */
public class HomePageFragment extends WebPageFragment {

    @Override
    protected String getUrl() {
        return Constants.USER_CENTER_URL;
    }
}

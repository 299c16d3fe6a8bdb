package com.dradevel.sdk.milusdk.ui.activity.fragment;

import com.dradevel.sdk.milusdk.util.Constants;

/**
 * 用户中心 客服
 */
public class ServiceFragment extends WebPageFragment {

    @Override
    protected String getUrl() {
        return Constants.URL_Float_Kefu;
    }
}

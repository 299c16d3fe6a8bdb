package com.dradevel.sdk.milusdk.ui.activity.fragment;

import com.dradevel.sdk.milusdk.util.Constants;

/**
 * 用户中心 礼包
 */
public class GiftBagFragment extends WebPageFragment {

    @Override
    protected String getUrl() {
        return Constants.URL_Float_Gift;
    }
}

package com.dradevel.sdk.milusdk.ui.activity.fragment;

import com.dradevel.sdk.milusdk.Manager.MaiySDKManager;
import com.dradevel.sdk.milusdk.util.Constants;

/**
 * 用户中心 首页: the signed-in account's page (悬浮窗个人信息)
 */
public class HomePageFragment extends WebPageFragment {

    @Override
    protected String getUrl() {
        return Constants.URL_Float_USER + MaiySDKManager.getUser().altUsername;
    }
}

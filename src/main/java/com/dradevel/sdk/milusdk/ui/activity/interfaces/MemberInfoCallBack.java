package com.dradevel.sdk.milusdk.ui.activity.interfaces;

import com.dradevel.sdk.milusdk.bean.MemberInfo;

public interface MemberInfoCallBack {
    /**
     * The answer, or null when the request failed.
     */
    void getCallBack(MemberInfo memberInfo);
}

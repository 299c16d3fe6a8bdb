/*
 * Gets user info from getUserinfo as a list of key and value pairs, or else the failure code and
 * message.
 */
package com.dradevel.sdk.milusdk.interfaces;

import com.dradevel.sdk.milusdk.bean.ObjectBean;

import java.util.List;

public interface OnUserInfoListener {
    void getUserinfoSuccess(List<ObjectBean> objectBeans);

    void getUserInfoError(UserInfoErrorMsg userInfoErrorMsg);
}

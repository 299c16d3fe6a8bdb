/*
 * Code and message of a failed user-info request, for getUserInfoError.
 */
package com.dradevel.sdk.milusdk.interfaces;

public class UserInfoErrorMsg {
    public int code;
    public String msg;

    public UserInfoErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

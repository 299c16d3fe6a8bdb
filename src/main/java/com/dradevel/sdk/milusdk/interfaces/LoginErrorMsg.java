/*
 * Code and message of a failed login, as passed to loginError.
 */
package com.dradevel.sdk.milusdk.interfaces;

public class LoginErrorMsg {
    public int code;
    public String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

/*
 * Code and message of a failed pay-status query, built by getPayStatus.
 */
package com.dradevel.sdk.milusdk.interfaces;

public class PayStatusErrorMsg {
    public int code;
    public String msg;

    public PayStatusErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

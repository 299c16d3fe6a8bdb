/*
 * A failed payment; code is the order status for an unpaid answer, otherwise the failure code.
 */
package com.dradevel.sdk.milusdk.interfaces;

public class PaymentErrorMsg {
    public int code;
    public String msg;
    public String money;

    public PaymentErrorMsg(int code, String msg, String money) {
        this.code = code;
        this.msg = msg;
        this.money = money;
    }
}

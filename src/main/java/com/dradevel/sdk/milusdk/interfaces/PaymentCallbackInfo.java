/*
 * A paid order as reported to the game: the amount it asked for and the server's message.
 */
package com.dradevel.sdk.milusdk.interfaces;

public class PaymentCallbackInfo {
    public String money;
    public String msg;

    public PaymentCallbackInfo(String money, String msg) {
        this.money = money;
        this.msg = msg;
    }
}

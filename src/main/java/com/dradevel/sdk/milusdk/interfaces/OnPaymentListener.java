/*
 * Game callbacks for the pay page: paid, failed, or closed by the player through closePay.
 */
package com.dradevel.sdk.milusdk.interfaces;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo callbackInfo);

    void paymentError(PaymentErrorMsg errorMsg);

    void paymentClose();
}

/*
 * Answer of getPayStatus: the order's status number, or a failure.
 */
package com.dradevel.sdk.milusdk.interfaces;

public interface PayStatusListener {
    void getPayStatusSuccess(int payStstus);

    void getPayStatusError(PayStatusErrorMsg payStatusErrorMsg);
}

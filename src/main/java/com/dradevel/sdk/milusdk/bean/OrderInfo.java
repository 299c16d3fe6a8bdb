package com.dradevel.sdk.milusdk.bean;

/**
 * An order as the server answers it; status 0 unpaid, 1 paid.
 */
public class OrderInfo {
    /**
     * MaiySDKManager.pay treats every value but 1 as unpaid.
     */
    public int status;
}

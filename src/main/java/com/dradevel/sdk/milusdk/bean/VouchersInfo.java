/*
 * A page of vouchers from voucher/getList, the rows that VoucherAdapter shows.
 */
package com.dradevel.sdk.milusdk.bean;

public class VouchersInfo extends ListInfo<VouchersInfo.Voucher> {

    public static class Voucher {
        public String name;
        public String money;
        public String endTime;
        public String url;
    }
}

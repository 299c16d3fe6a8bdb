/*
 * A page of rebate rows; every field, money and status included, is kept as the server's string.
 */
package com.dradevel.sdk.milusdk.bean;

public class RebatedInfo extends ListInfo<RebatedInfo.Rebate> {

    public static class Rebate {
        public String gameName;
        public String roleName;
        public String money;
        public String status;
        public String time;
    }
}

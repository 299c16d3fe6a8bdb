/*
 * The data of Api's account/getRandUsername answer: a single username.
 */
package com.dradevel.sdk.milusdk.bean;

public class MemberInfo {
    private String username;

    public String getUsername() {
        return username;
    }
}

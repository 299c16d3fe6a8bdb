/*
 * Message of a successful role report from setRoleDates.
 */
package com.dradevel.sdk.milusdk.interfaces;

public class ReportedDataCallback {
    public String message;

    public ReportedDataCallback(String message) {
        this.message = message;
    }
}

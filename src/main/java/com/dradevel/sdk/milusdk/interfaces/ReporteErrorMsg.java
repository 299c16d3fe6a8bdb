/*
 * Message of a failed role report, kept without a code.
 */
package com.dradevel.sdk.milusdk.interfaces;

public class ReporteErrorMsg {
    public String message;

    public ReporteErrorMsg(String message) {
        this.message = message;
    }
}

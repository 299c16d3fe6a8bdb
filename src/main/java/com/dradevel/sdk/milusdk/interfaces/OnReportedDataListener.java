/*
 * Outcome of a role report from setRoleDates; each method gets only the message.
 */
package com.dradevel.sdk.milusdk.interfaces;

public interface OnReportedDataListener {
    void reporteSuccess(ReportedDataCallback reportedDataCallback);

    void reporteError(ReporteErrorMsg reporteErrorMsg);
}

/*
 * Each field starts as an empty string, so a bare new General, as DataUtil gives before any info
 * is stored, reads empty, not null.
 */
package com.dradevel.sdk.milusdk.bean;

/**
 * The server's general info from basic/getMaterial.
 */
public class General {
    private String logo = "";
    private String appName = "";
    private String contractUrl = "";

    public String getLogo() {
        return logo;
    }

    public String getAppName() {
        return appName;
    }

    public String getContractUrl() {
        return contractUrl;
    }
}

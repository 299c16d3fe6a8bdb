/*
 * One key and value pair; MaiySDKManager.getUserinfo builds a list of these from the user-info
 * map.
 */
package com.dradevel.sdk.milusdk.bean;

public class ObjectBean {
    private String key;
    private String value;

    public ObjectBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

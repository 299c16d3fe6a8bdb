package com.dradevel.sdk.milusdk.net;

/**
 * Every answer of the server: code 0 is success, any other code a failure told by msg.
 */
public class BaseResponse<T> {
    /**
     * RxSubscriber sends every code but 0 to _onError together with msg.
     */
    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == 0;
    }
}

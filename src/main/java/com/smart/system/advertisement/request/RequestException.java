/*
 * Checked exception for failed ad requests; the int argument is accepted but not stored.
 */
package com.smart.system.advertisement.request;

/**
 * 广告请求异常。
 */
public class RequestException extends Exception {

    public RequestException(int type, String msg) {
        super(msg);
    }

    public RequestException(int i, Throwable e) {
        super(e);
    }
}

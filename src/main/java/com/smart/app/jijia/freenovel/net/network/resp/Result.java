package com.smart.app.jijia.freenovel.net.network.resp;

/**
 * The server's answer: code 0 is success, with data; otherwise message says why.
 */
public class Result<T> {
    /**
     * Starts at -1 so a response that lacks a code is not successful.
     */
    public int code = -1;
    public String message;
    public T data;

    public boolean isSuccessful() {
        return code == 0;
    }
}

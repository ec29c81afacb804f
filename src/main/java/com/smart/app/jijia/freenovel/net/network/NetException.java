package com.smart.app.jijia.freenovel.net.network;

/**
 * A failed network request with its code: 1 a request failure, 2 a timeout, 4000 + status for an
 * HTTP error status (see NetworkClient).
 */
public class NetException extends Exception {
    /**
     * Public and final so that handlers can branch on the values listed above.
     */
    public final int code;

    public NetException(int code) {
        super("net error " + code);
        this.code = code;
    }

    public NetException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public NetException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
}

package com.smart.app.jijia.freenovel.net.network.resp;

/**
 * The server's answer to the OAID certificate request: code 0 on success, data.cert holds the
 * certificate PEM in Base64.
 */
public class CertResponse {
    public int code;
    /**
     * data is only meaningful when code is 0.
     */
    public Data data;

    public static class Data {
        public String cert;
    }
}

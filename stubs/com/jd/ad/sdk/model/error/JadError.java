// Stand-in for the JD ad SDK, which no registry serves: a load error with its code and message.
package com.jd.ad.sdk.model.error;

public class JadError {
    private final int code;
    private final String message;
    public JadError(int code, String message) { this.code = code; this.message = message; }
    public int getCode() { return code; }
    public java.lang.String getMessage() { return message; }
}

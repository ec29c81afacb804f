// Stand-in for the Sigmob ad SDK, which no registry serves: a load or play error with its code and message.
package com.sigmob.windad;

public class WindAdError {
    private final int code;
    private final String message;
    public WindAdError(int code, String message) { this.code = code; this.message = message; }
    public int getErrorCode() { return code; }
    public java.lang.String getMessage() { return message; }
}

// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk.model.error;

public class JadError {
    public int getCode() { return 0; }
    public java.lang.String getMessage() { return null; }
}

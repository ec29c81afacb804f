// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad;

public class WindAdError {
    public int getErrorCode() { return 0; }
    public java.lang.String getMessage() { return null; }
}

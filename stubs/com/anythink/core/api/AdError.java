// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.core.api;

public class AdError {
    public java.lang.String getCode() { return null; }
    public java.lang.String getFullErrorInfo() { return null; }
}

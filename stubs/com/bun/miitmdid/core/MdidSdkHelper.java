// Stand-in for the MSA device-id SDK, which no registry serves: accepts a certificate and answers "device not supported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** The SDK's result code for a device without id support. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /**
     * Any non-empty cert passes here, while MSA verifies it.
     */
    public static boolean InitCert(Context context, String cert) {
        return cert != null && !cert.isEmpty();
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.onSupport(null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}

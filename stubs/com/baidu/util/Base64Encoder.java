// Stand-in for the host browser's util library (com.baidu.util), which no registry serves: standard Base64 of the given bytes.
package com.baidu.util;

import android.util.Base64;

public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}

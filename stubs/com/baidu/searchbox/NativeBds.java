// Stand-in for the host's native decoding library (NativeBds), which no registry serves: the app ships no such library, so every decode fails.
package com.baidu.searchbox;

/**
 * The native decoder that account.NovelUtils.decodeBytes calls. The library is not part of the
 * app, so dae1 always throws; decodeBytes then answers "".
 */
public final class NativeBds {
    private NativeBds() {
    }

    public static byte[] dae1(String key, byte[] data) throws Exception {
        throw new UnsupportedOperationException("native decoder not available");
    }
}

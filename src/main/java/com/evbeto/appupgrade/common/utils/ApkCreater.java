package com.evbeto.appupgrade.common.utils;

/**
 * Builds a full apk from the installed one and a downloaded patch. This app ships no patch
 * library, so incremental upgrades are reported as unsupported (the check then asks for full
 * packages) and applyPatch fails.
 */
public final class ApkCreater {
    /** applyPatch result when no patch library is present. */
    public static final int RESULT_NO_LIBRARY = 1;

    private ApkCreater() {
    }

    /**
     * This is always false, so callers take full packages rather than patches.
     */
    public static boolean hasIncSoFile() {
        return false;
    }

    /** 0 on success; RESULT_NO_LIBRARY as no patch library is present. */
    public static int applyPatch(String oldApkPath, String newApkPath, String patchPath) {
        // The arguments are not read; the result is always RESULT_NO_LIBRARY.
        return RESULT_NO_LIBRARY;
    }
}

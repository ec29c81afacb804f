/*
 * Static helpers for the upgrade module that read the app's own package (version code and name,
 * apk path), check a downloaded file (MD5, exact size, archive version name, free space) and find
 * the storage volume roots. Several public methods only forward to one implementation, such as the
 * MD5 checks to checkFileMd5 and the version and path getters to their base methods, so changing
 * the implementation changes all of them. The lookups return fallback values ("", 0, false or the
 * given context) where a package, file or algorithm is missing, instead of throwing.
 */
package com.evbeto.appupgrade.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.evbeto.appupgrade.sdk.preference.PreferenceStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Package, file, digest and storage helpers of the upgrade module.
 */
public final class AppUtils {
    /**
     * Goes into the User-Agent built by buildUserAgent.
     */
    private static final String SDK_VERSION = "1.0.31";

    private AppUtils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Close errors are swallowed so that cleanup in a finally block cannot replace the real
     * result. Null is accepted for a stream that never opened.
     */
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * An empty path and a missing file are both no-ops. The result of delete is not checked, so a
     * file that cannot be removed stays without any signal.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /** The context of the package named appKey; the given context when that is its own package. */
    public static Context getPackageContext(Context context, String appKey) {
        // An empty appKey, or the caller's own package, needs no lookup. createPackageContext with
        // flags 0 gives the context of another installed package; a package that is not installed
        // falls back to the caller's context.
        if (TextUtils.isEmpty(appKey) || appKey.equals(context.getPackageName())) {
            return context;
        }
        try {
            return context.createPackageContext(appKey, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return context;
        }
    }

    /**
     * Shared by the version getters. It returns null only when the package manager does not know
     * the context's own package name.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // 0 is the fallback when the package info is missing.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getCurrentVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static String getCurrentVersionName(Context context) {
        return getVersionName(context);
    }

    public static String getApkPath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    public static String getInstalledApkPath(Context context) {
        return getApkPath(context);
    }

    /** An incremental package needs the installed apk to be readable. */
    public static boolean isIncSupported(Context context) {
        String path = getApkPath(context);
        // A null path and an unreadable file both give false.
        return path != null && new File(path).canRead();
    }

    /** The downloaded package recorded for the app key ("" when none). */
    public static String getDownloadFilePath(Context context, String appKey) {
        // Each call opens the preference store of the given app key, so each app key keeps its own
        // recorded file.
        return new PreferenceStore(context, appKey).getString("key_download_local_filename", "");
    }

    public static String getCanonicalPath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (IOException e) {
            // getCanonicalPath touches the file system and can fail. In that case the absolute
            // path, with symlinks and ".." unresolved, is returned.
            return new File(path).getAbsolutePath();
        }
    }

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // b & 0xff turns the signed byte into 0..255 before formatting, so -1 prints as "ff".
            // Each byte gives two digits, so a 16-byte MD5 becomes 32 characters.
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Lower-case hex MD5 of the file, or "" when it cannot be read. */
    public static String getFileMd5(File file) {
        // Directories and missing files return "" without opening anything.
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 16 KB chunks so a large package is hashed without loading it into memory.
            // Only the n bytes actually read each time are fed to the digest.
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return hex(md.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        } finally {
            // Runs on every path, including the "" returned from the catch; in is still null there
            // if the open itself failed.
            closeQuietly(in);
        }
    }

    public static String computeMd5(File file) {
        return getFileMd5(file);
    }

    /** True when the file's MD5 equals md5 (case ignored); an empty md5 never matches. */
    public static boolean checkFileMd5(String path, String md5) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(md5)) {
            return false;
        }
        // The hex digest is lower case and the comparison ignores case, so an upper-case expected
        // md5 still matches. A read failure gives "", which cannot equal the non-empty md5.
        return md5.equalsIgnoreCase(getFileMd5(new File(path)));
    }

    public static boolean checkMd5(String path, String md5) {
        return checkFileMd5(path, md5);
    }

    public static boolean verifyMd5(String path, String md5) {
        return checkFileMd5(path, md5);
    }

    public static boolean verifyFileMd5(String path, String md5) {
        return checkFileMd5(path, md5);
    }

    /** The request signature: MD5 of the joined parameters. */
    public static String sign(String text) {
        try {
            // The bytes are always taken as UTF-8, so the same text gives the same signature
            // whatever the device's default charset. A null text throws NullPointerException.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String buildUserAgent(String deviceId) {
        // With deviceId "abc" the result is "AppUpgrade/1.0.31 (Linux; Android R; M; abc)", where
        // R is the OS release and M the model. An empty deviceId drops the "; abc" part.
        return "AppUpgrade/" + SDK_VERSION + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                + (TextUtils.isEmpty(deviceId) ? "" : "; " + deviceId) + ")";
    }

    /** True when the file exists and has exactly the expected size. */
    public static boolean isFileSizeMatch(long expectedSize, String path) {
        File file = new File(path);
        return file.isFile() && file.length() == expectedSize;
    }

    /** True when the storage that holds path has room for size more bytes. */
    public static boolean isFileSizeValid(long size, String path) {
        File dir = new File(path).getParentFile();
        // The file and even its folder may not exist yet before a download, so the loop climbs to
        // the nearest existing ancestor for StatFs. If no ancestor exists, the result is false.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            return false;
        }
        StatFs stat = new StatFs(dir.getPath());
        // The comparison is strict: exactly size free bytes is not enough.
        return stat.getAvailableBytes() > size;
    }

    /** The file has the expected size and is a package of the given version name. */
    public static boolean checkFileSizeAndVersion(String path, long size, Context context, String versionName) {
        // The cheap size check runs first, so a partial download is rejected without parsing the
        // archive.
        if (!isFileSizeMatch(size, path)) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        // getPackageArchiveInfo returns null for a file that is not a readable package.
        // TextUtils.equals also counts two nulls as equal.
        return info != null && TextUtils.equals(info.versionName, versionName);
    }

    /** The storage volume roots of the app (primary first). */
    public static String[] getStorageVolumes(Context context) {
        List<String> roots = new ArrayList<>();
        // Entries can be null for a volume that is not available, hence the null check below.
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir != null) {
                    String root = getStorageRoot(dir.getAbsolutePath());
                    // Several app dirs may sit on the same volume root, so duplicates are skipped;
                    // the first-seen order, primary first, is kept.
                    if (!roots.contains(root)) {
                        roots.add(root);
                    }
                }
            }
        }
        return roots.toArray(new String[0]);
    }

    /** The root of the storage volume that holds path (the part before "/Android/"). */
    public static String getStorageRoot(String path) {
        // "/storage/emulated/0/Android/data/p/files" gives index 19 and root
        // "/storage/emulated/0". i > 0 leaves a path that starts with "/Android/" to the
        // fallbacks.
        int i = path == null ? -1 : path.indexOf(File.separator + "Android" + File.separator);
        if (i > 0) {
            return path.substring(0, i);
        }
        File external = Environment.getExternalStorageDirectory();
        // Without an "/Android/" segment, a path under the primary external storage maps to that
        // storage's root.
        if (path != null && external != null && path.startsWith(external.getAbsolutePath())) {
            return external.getAbsolutePath();
        }
        File file = path == null ? null : new File(path).getParentFile();
        // The last fallback is the parent folder. A null path, or a path with no parent, gives "".
        return file == null ? "" : file.getAbsolutePath();
    }

    public static String getVolumeState(Context context, String path) {
        // Returns an Environment MEDIA_* state, such as MEDIA_MOUNTED, for the volume that holds
        // path.
        return Environment.getExternalStorageState(new File(path));
    }

    public static String getStorageState(Context context, String root) {
        return getVolumeState(context, root);
    }
}

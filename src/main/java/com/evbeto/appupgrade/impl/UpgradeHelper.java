/*
 * Static helpers that find the downloaded upgrade APK, judge whether it is ready to install and
 * keep upgrade data in preferences. getUpgradeState ties them together. It takes the file path
 * stored in preferences, or else a name built from the package name and server version in the
 * download directory. It then checks size, MD5 and APK version in turn and answers CHECK, INSTALL
 * or ERROR. resetState clears the download directory and the stored download preferences, and the
 * fire-out patch id is kept in a long preference store.
 */
package com.evbeto.appupgrade.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.evbeto.appupgrade.sdk.IVersionInfo;
import com.evbeto.appupgrade.sdk.preference.AbstractPreferenceStore;
import com.evbeto.appupgrade.sdk.preference.LongPreferenceStore;
import com.evbeto.appupgrade.sdk.preference.PreferenceStore;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.utils.DeviceUtils;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.io.File;

public class UpgradeHelper {

    /**
     * Any failed check sends the flow back to CHECK. A complete, verified file gives INSTALL only
     * when its version matches the server's and is newer than the installed one, and ERROR
     * otherwise. For example, installed 1.2 with file and server at 1.3 gives INSTALL, while
     * installed 1.3 gives ERROR.
     */
    public static State getUpgradeState(Context context, IVersionInfo verInfo) {
        Log.d("MyHelper", "checkState ->");

        String fileName = UpgradeHelper.getSpFilePath(context);
        if (!fileExists(fileName)) {
            fileName = UpgradeHelper.constructFileName(context, getDownloadPath(context), verInfo);
            // When neither the stored file nor the generated one exists, the state is reset; the
            // size check below then fails on the missing file and returns CHECK.
            if (!fileExists(fileName)) {
                // 文件不存在，重置状态为初始状态
                UpgradeHelper.resetState(context);
            }
        }

        long totalSize = verInfo.getNewVersion().getTotalFileSize();
        if (!isFileComplete(fileName, totalSize)) {
            Log.d("MyHelper", "checkState: file is broken.");
            return State.CHECK;
        }

        // The expected MD5 comes from the display name for a patch file and from the channel
        // otherwise.
        String md5 = verInfo.getNewVersion().isPatchFile()
                ? ((SSUINewVersion) verInfo.getNewVersion().get()).getDisplayName()
                : ((SSUINewVersion) verInfo.getNewVersion().get()).getChannel();
        boolean success = checkFileMd5(fileName, md5);
        if (!success) {
            Log.d("MyHelper", "checkState: check file fail.");
            deleteFile(fileName);
            return State.CHECK;
        }

        String serverVersionNum = verInfo.getNewVersion().getNewVersionNum();
        String nativeVersionName = UpgradeHelper.getInstalledVersionName(context);
        String targetVersionName = UpgradeHelper.getApkVersionName(context, fileName);
        Log.d("MyHelper", String.format("server= %s, target= %s, native= %s",
                serverVersionNum, targetVersionName, nativeVersionName));

        // isVersionNewer is true when the installed version is equal or newer, so its negation
        // means the file upgrades the app. An unreadable APK gives an empty name, which fails the
        // equality against a non-empty server version.
        if (targetVersionName.equals(serverVersionNum)
                && !isVersionNewer(nativeVersionName, targetVersionName)) {
            Log.d("MyHelper", "checkState: ready install file.");
            return State.INSTALL;
        }

        return State.ERROR;
    }

    /**
     * Returns the last existing numbered copy, or the plain name when none exists. For example,
     * with pkg_1.2.apk and pkg_1.2(1).apk present, variants 0 and 1 exist and 2 does not, so
     * variant 1 is returned. With neither present, variant -1 produces the unsuffixed name.
     */
    private static String findAvailableFileName(Context context, String dir, String
            serverVerNum, int variant) {
        String generatedName = generateName(context, dir, serverVerNum, variant);
        if (new File(generatedName).exists()) {
            return findAvailableFileName(context, dir, serverVerNum, variant + 1);
        }

        return generateName(context, dir, serverVerNum, variant - 1);
    }

    private static boolean fileExists(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return ((new File(name)).exists());
    }

    /**
     * Defaults to 0 when no id has been saved.
     */
    public static long getFireOutPatchId(Context context) {
        long id = new LongPreferenceStore(context).get("key_fire_out_id", 0L);
        Log.d("MyHelper", "getFireOutPatchId patchId= " + id);
        return id;
    }

    public static String getInstalledVersionName(Context context) {
        String verName;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            verName = pi.versionName;
            Log.d("MyHelper", "verName= " + verName);
        } catch (Exception e) {
            Log.d("MyHelper", "error: " + e);
            // Falls back to an empty string when package info can't be read.
            verName = "";
        }

        return verName;
    }

    public static void resetState(Context context) {
        Log.d("MyHelper", "resetState ->");
        // File deletion runs on its own thread, so it may still be running after the preferences
        // below are reset and this method returns.
        deleteAllFiles(context);
        AbstractPreferenceStore p = new PreferenceStore(context, context.getPackageName());
        p.put("key_download_local_filename", "");
        // Uses the SDK's logic State here, not this package's State enum.
        p.put("key_state", com.evbeto.appupgrade.sdk.logic.
                State.INITIAL.value());
        p.put("key_install_version_name", "");

    }

    public static void saveFireOutPatchId(Context context, IVersionInfo info) {
        if (info == null) {
            Log.d("MyHelper", "saveId info null.");
            return;
        }

        // The stored value is the new version's id, which getFireOutPatchId reads back and
        // isFireOutPatch compares.
        long newVerFileSize = info.getNewVersion().getId();
        new LongPreferenceStore(context).put("key_fire_out_id", newVerFileSize);
        Log.d("MyHelper", "saveFireOutPatchId patchId= " + newVerFileSize);
    }

    public static void deleteFile(String fileName) {
        Log.d("MyHelper", "deleteFile filePath= " + fileName);
        File file = new File(fileName);
        // A missing file is skipped, and the result of delete is not checked.
        if (file.exists()) {
            Log.d("MyHelper", "delete ->");
            file.delete();
        }
    }

    /**
     * Swaps the stored file name's extension for .apk, so a stored /d/app.tmp becomes /d/app.apk;
     * an empty stored value is returned as is.
     */
    public static String getSpFilePath(Context context) {
        String fileName = new PreferenceStore(context, context.getPackageName()).get
                ("key_download_local_filename", "");
        String fileNameApp;
        if (!TextUtils.isEmpty(fileName)) {
            String fileNameStr = fileName.substring(0, fileName.lastIndexOf("."));
            fileNameApp = fileNameStr.concat(".apk");
            Log.d("MyHelper", "getSpFilePath fileNameApp= " + fileNameApp);
        } else {
            fileNameApp = fileName;
            Log.d("MyHelper", "getSpFilePath fileName= " + fileName);
        }
        return fileNameApp;
    }

    public static String getDownloadPath(Context context) {
        String storagePath;

        // Uses the app's external Downloads directory when external storage is mounted or built
        // in, and internal files otherwise; either way the path ends with APPUPGRADE and a
        // separator.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment
                .isExternalStorageRemovable()) {
            storagePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()
                    + File.separator + "APPUPGRADE" + File.separator;
        } else {
            storagePath = context.getFilesDir().getPath() + File.separator + "APPUPGRADE" + File
                    .separator;
        }

        Log.d("MyHelper", "getDownloadPath= " + storagePath);
        return storagePath;
    }

    public static String getDownloadFilePath(Context context, IVersionInfo verInfo) {
        return constructFileName(context, getDownloadPath(context), verInfo);
    }

    // True when targetVer is empty or nativeVer is the same as or newer than targetVer.
    public static boolean isVersionNewer(String nativeVer, String targetVer) {

        if (TextUtils.isEmpty(targetVer)) {
            return true;
        }

        try {

            // Compares the segments in order, numerically when both parse. When the shared segments
            // match, the one with more segments is newer, so "1.2" versus "1.2.5" counts as older.
            String[] nativeVersionItems = nativeVer.split("\\.");
            String[] targetVersionItems = targetVer.split("\\.");
            int length = Math.min(targetVersionItems.length, nativeVersionItems.length);
            // A segment that isn't a plain integer, such as the third segment of 1.2.rc1, falls
            // back to compareValues.
            for (int i = 0; i < length; i++) {
                try {
                    int nativeItem = Integer.parseInt(nativeVersionItems[i]);
                    int targetItem = Integer.parseInt(targetVersionItems[i]);
                    if (nativeItem < targetItem) {
                        return false;
                    } else if (nativeItem > targetItem) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    int compareResult = compareValues(nativeVersionItems[i], targetVersionItems[i]);
                    Log.d("MyHelper", "compareValue= " + compareResult);
                    if (compareResult < 0) {
                        return false;
                    } else if (compareResult > 0) {
                        return true;
                    }
                }
            }
            // For example, 1.2.5 against 1.2 is true, and 1.2 against 1.2 is true as well.
            return nativeVersionItems.length >= targetVersionItems.length;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Orders non-numeric segments by length first and then lexically, so rc10 ranks above rc9; a
     * null segment ranks lowest.
     */
    private static int compareValues(String native_, String target_) {
        if (native_ == null && target_ == null) {
            return 0;
        } else if (native_ == null) {
            return -1;
        } else if (target_ == null) {
            return 1;
        }

        int length_n = native_.length();
        int length_t = target_.length();

        if (length_n < length_t) {
            return -1;
        } else if (length_n > length_t) {
            return 1;
        }

        return native_.compareTo(target_);
    }

    public static boolean isFireOutPatch(Context context, long patchId) {
        long firePatchId = getFireOutPatchId(context);
        Log.d("MyHelper", String.format("isFireOutPatch patchId= %d, firePatchId= %d", patchId,
                firePatchId));
        return firePatchId == patchId;
    }

    /**
     * The name depends on which files already exist in dir, so the same call can return a
     * different name once numbered copies appear.
     */
    public static String constructFileName(Context context, String dir, IVersionInfo
            versionInfoWrapper) {
        String verNum = versionInfoWrapper.getNewVersion().getNewVersionNum();
        String fileName = findAvailableFileName(context, dir, verNum, 0);
        Log.d("MyHelper", "constructFileName fileName= " + fileName);
        return fileName;
    }

    private static String generateName(Context context, String dir, String serverVersion, int
            variance) {
        // Adds a missing trailing separator so the package name lands inside dir.
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }

        StringBuilder sb = new StringBuilder(dir);
        sb.append(context.getPackageName());
        if (!TextUtils.isEmpty(serverVersion)) {
            sb.append("_").append(serverVersion);
        } else {
            sb.append("_").append("null");
        }

        // Variant 0 and negative values add no suffix, while a positive n adds (n), as in
        // pkg_1.2(2).apk.
        if (variance != 0 && variance > 0) {
            sb.append('(').append(variance).append(')');
        }

        sb.append(".apk");
        Log.d("MyHelper", "generateName name= " + sb);
        return sb.toString();
    }

    /**
     * True only when the file length equals the expected size exactly. A longer file is deleted,
     * and so is any file when the expected size is not positive; a shorter one is kept as a
     * partial download. For example, with 1000 expected, a 600-byte file stays and returns false,
     * and a 1200-byte file is deleted.
     */
    public static boolean isFileComplete(String fileName, long totalFileSize) {
        File file = new File(fileName);
        if (file.exists()) {
            int fileLength = (int) file.length();

            if (totalFileSize > 0) {
                if (fileLength > totalFileSize) {
                    file.delete();
                } else if (fileLength == totalFileSize) {
                    return true;
                }
            } else {// total file size is invalid (<= 0), delete the file
                file.delete();
            }
        }

        return false;
    }

    public static boolean checkFileMd5(String fileName, String md5) {
        return com.evbeto.appupgrade.sdk.utils.AppUtils.checkMd5(fileName, md5);
    }

    /**
     * Returns at once; the whole download directory is deleted on a new thread.
     */
    public static void deleteAllFiles(final Context context) {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                String path = getDownloadPath(context);
                Log.d("MyHelper", "deleteAllFile filePath= " + path);
                if (new File(path).exists()) {
                    Log.d("MyHelper", "delete path ->");
                    deleteRecursively(path);
                }
            }
        };

        new Thread(work).start();
    }

    /**
     * Deletes children before the directory itself. The result reflects only the top path, and a
     * missing path counts as success.
     */
    public static boolean deleteRecursively(String filePath) {
        File fileTemp = new File(filePath);
        if (!fileTemp.exists()) {
            return true;
        }

        if (fileTemp.isDirectory()) {
            File[] files = fileTemp.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteRecursively(file.getAbsolutePath());
                }
            }
        }

        return fileTemp.delete();
    }

    public static String getApkVersionName(Context ctx, String apkPath) {
        PackageManager pm = ctx.getPackageManager();
        // Reads the version from the archive without installing it; an unreadable file gives an
        // empty name.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        String versionName = "";
        if (info != null) {
            String packageName = info.applicationInfo.packageName;
            versionName = info.versionName;
            Log.d("MyHelper", "pkgName= " + packageName + ", verName= " + versionName);
        }

        return versionName;
    }

    public static void showToast(Context ctx, int resId) {
        Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * True only when the device brand string contains the fixed brand marker checked below; an
     * empty brand gives false.
     */
    public static boolean isSilentInstall() {
        String brand = DeviceUtils.getBrand();
        Log.d("MyHelper", "isSilentInstall brand= " + brand);
        if (TextUtils.isEmpty(brand)) {
            return false;
        }
        return brand.contains("GIONEE");
    }
}

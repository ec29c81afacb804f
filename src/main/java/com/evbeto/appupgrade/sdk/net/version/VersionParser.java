/*
 * Turns the JSON text of a version check into an SSUINewVersion. Version number, name, notes and
 * force mode come from "data", and download fields come from "patch" or "full" depending on
 * status. Status 1000, or a missing "data" or "full" object, returns the object filled only so
 * far. Status 1002 falls back to the full package when there is no patch or
 * UpgradeHelper.isFireOutPatch is true for its ptid. At the end the MD5 of the file at this app
 * key's download path is recorded.
 */
package com.evbeto.appupgrade.sdk.net.version;

import android.content.Context;

import com.evbeto.appupgrade.impl.UpgradeHelper;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeParserException;
import com.evbeto.appupgrade.sdk.logic.vo.SSUINewVersion;
import com.evbeto.appupgrade.sdk.utils.AppUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser {
    private Context context;
    private String appKey;
    public VersionParser(Context context, String appKey){
        this.context = context;
        this.appKey = appKey;
    }

    /**
     * Returns a new object on every non-throwing path, so status 1000 yields versionCode 0 and a
     * null name.
     */
    public SSUINewVersion parse(String httpResult) throws AppUpgradeParserException {
        SSUINewVersion version = new SSUINewVersion();

        try {
            JSONObject jo = new JSONObject(httpResult);
            int status = jo.optInt("status");

            //无新版本
            if (status == 1000) {
                return version;
            }

            //有新版本

            JSONObject data = jo.optJSONObject("data");
            if (data == null) {
                return version;
            }
            version.setVersionCode(data.optInt("vc"));
            version.setVersionName(data.optString("vn"));
            version.setReleaseNote(data.optString("rn"));
            version.setForceMode(data.optInt("um"));


            JSONObject full = data.optJSONObject("full");
            if (full == null) {
                return version;
            }

            //增量包
            if (status == 1002) {
                JSONObject patch = data.optJSONObject("patch");

                // Setting status to 1001 lets the full-package block below run as a fallback: a
                // 1002 response without "patch" ends with the full URL and patchFile false.
                if (patch == null || UpgradeHelper.isFireOutPatch(context, patch.optLong("ptid"))) {
                    status = 1001;
                } else {
                    version.setChannel(patch.optString("pm"));
                    version.setApkUrl(patch.optString("pu"));
                    version.setDownloadFileSize(patch.optLong("ps"));
                    version.setVersionId(patch.optLong("ptid"));
                    // For a patch, download size is the patch size while total size and display
                    // name still come from the full package.
                    version.setDisplayName(full.optString("fm"));
                    version.setTotalFileSize(full.optLong("fs"));
                    version.setPatchFile(true);
                }
            }

            //全包
            if (status == 1001) {
                version.setChannel(full.optString("fm"));
                version.setApkUrl(full.optString("fu"));
                version.setDownloadFileSize(full.optLong("fs"));
                version.setTotalFileSize(full.optLong("fs"));
                version.setVersionId(full.optLong("fid"));
                version.setPatchFile(false);
            }

            // The MD5 is taken from the local file at the download path, not from any field of the
            // response.
            String apkFilePath = AppUtils.getCanonicalPath(AppUtils.getDownloadFilePath(context, appKey));
            version.setMd5(AppUtils.getFileMd5(new File(apkFilePath)));
        } catch (JSONException e) {
            throw new AppUpgradeParserException(httpResult);
        }

        return version;
    }
}

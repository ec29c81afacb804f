package addownload;

import android.text.TextUtils;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The app details block of a download ad (version, developer, privacy and permission lines),
 * built from the ad's ext info (JSON) and sid. An ad counts as a download ad when its ext info
 * names a download (download_url or apk_name, the keys of the ad material).
 */
public class AdDownloadViewManager {
    public final String extInfo;
    public final String sid;
    public final JSONObject ext;

    public TextView versionView;
    public TextView developerView;
    public TextView privacyView;
    public TextView permissionView;

    public AdDownloadViewManager(String extInfo, String sid) {
        this.extInfo = extInfo;
        this.sid = sid;
        JSONObject parsed = null;
        if (!TextUtils.isEmpty(extInfo)) {
            try {
                parsed = new JSONObject(extInfo);
            } catch (Exception ignored) {
                parsed = null;
            }
        }
        this.ext = parsed;
    }

    public boolean isDownloadAd() {
        return ext != null && (!TextUtils.isEmpty(ext.optString("download_url"))
                || !TextUtils.isEmpty(ext.optString("apk_name")));
    }

    public void setVersionView(TextView view) {
        versionView = view;
    }

    public void setDeveloperView(TextView view) {
        developerView = view;
    }

    public void setPrivacyView(TextView view) {
        privacyView = view;
    }

    public void setPermissionView(TextView view) {
        permissionView = view;
    }
}

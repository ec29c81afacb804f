package addownload;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.google.gson.Gson;

import org.json.JSONObject;

import ad.app.AppInfo;
import app.novel.ad.model.AdDetailInfo;

/**
 * The app details of a download ad (name, rating, version, developer, privacy and permission
 * lines, title and description), shown by the ad's download views. Built from the ad's app info
 * (its "app_info" object) or from the ad's ext info (JSON, whose "app_info" object is read), and
 * the ad's sid. A bind leaves its view hidden when the detail is missing.
 */
public class AdDownloadViewManager {
    public final String extInfo;
    public final String sid;
    /** The ad's ext info as JSON, or null. */
    public final JSONObject ext;
    /** The advertised app's details, or null when the ad gives none. */
    public final JSONObject app;
    /** The ad's detail label (a long label hides the rating row). */
    public AdDetailInfo adDetailInfo;

    public TextView versionView;
    public TextView developerView;
    public TextView privacyView;
    public TextView permissionView;

    public AdDownloadViewManager() {
        // The cast picks the String constructor; with no ext info, no detail exists and every bind
        // hides its view.
        this((String) null, null);
    }

    public AdDownloadViewManager(String extInfo, String sid) {
        this.extInfo = extInfo;
        this.sid = sid;
        // Empty or unparsable ext info gives a null ext, so app is null too.
        this.ext = parse(extInfo);
        this.app = ext != null ? ext.optJSONObject("app_info") : null;
        initDetail();
    }

    public AdDownloadViewManager(AppInfo appInfo, String sid) {
        this.extInfo = null;
        this.sid = sid;
        this.ext = null;
        // The app info goes to JSON through Gson and is parsed back, so both constructors read the
        // same keys; ext stays null, so isDownloadAd and isLinkAd are false.
        this.app = appInfo != null ? parse(new Gson().toJson(appInfo)) : null;
        initDetail();
    }

    /**
     * adDetailInfo stays null unless the app has a non-empty "label".
     */
    private void initDetail() {
        String label = text("label");
        if (!TextUtils.isEmpty(label)) {
            adDetailInfo = new AdDetailInfo();
            adDetailInfo.label = label;
        }
    }

    /**
     * Returns null for empty text or any parse failure; it never throws.
     */
    private static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    private String text(String key) {
        // optString gives "" for a missing key, so a missing app and a missing key read the same.
        return app != null ? app.optString(key) : "";
    }

    /** Whether the ad names the app it advertises. */
    public boolean hasAppInfo() {
        // An empty app_info object counts as no info.
        return app != null && app.length() > 0;
    }

    /** A download ad names a download (download_url or apk_name, the keys of the ad material). */
    public boolean isDownloadAd() {
        return ext != null && (!TextUtils.isEmpty(ext.optString("download_url"))
                || !TextUtils.isEmpty(ext.optString("apk_name")));
    }

    /** A link ad opens a page instead of downloading an app. */
    public boolean isLinkAd() {
        // The download keys win: an ad with both download_url and lp_real_url is a download ad.
        return ext != null && !isDownloadAd() && !TextUtils.isEmpty(ext.optString("lp_real_url"));
    }

    private void bind(TextView view, String key) {
        if (view == null) {
            return;
        }
        String value = text(key);
        view.setText(value);
        // An empty value hides the view, so no blank line shows.
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public void bindAppName(TextView view) {
        bind(view, "app_name");
    }

    /**
     * bindAppName, bindName and bindTitle all show app_name.
     */
    public void bindName(TextView view) {
        bind(view, "app_name");
    }

    public void bindTitle(TextView view) {
        bind(view, "app_name");
    }

    public void bindDesc(TextView view) {
        bind(view, "desc");
    }

    public void bindVersion(TextView view) {
        bind(view, "version");
    }

    public void bindDeveloperName(TextView view) {
        bind(view, "developer_name");
    }

    public void bindPrivacy(TextView view) {
        bind(view, "privacy");
    }

    public void bindPermission(TextView view) {
        bind(view, "permission");
    }

    /** The app's score (0..5) as stars and as text. */
    public void bindGrade(NovelRatingStarView stars, TextView gradeText) {
        String score = text("score");
        float rate = 0f;
        try {
            // A missing or unparsable score gives 0, which hides the stars; e.g. "4.5" gives rate
            // 4.5f.
            rate = TextUtils.isEmpty(score) ? 0f : Float.parseFloat(score);
        } catch (NumberFormatException ignored) {
            rate = 0f;
        }
        if (stars != null) {
            stars.setRate(rate);
            stars.setVisibility(rate > 0f ? View.VISIBLE : View.GONE);
        }
        // The text view shows the raw score string, even one that could not be parsed.
        bind(gradeText, "score");
    }

    public void bindRating(NovelRatingStarView stars, TextView gradeText) {
        bindGrade(stars, gradeText);
    }

    /**
     * Keeps the view and fills it straight away from the app info.
     */
    public void setVersionView(TextView view) {
        versionView = view;
        bindVersion(view);
    }

    public void setDeveloperView(TextView view) {
        developerView = view;
        bindDeveloperName(view);
    }

    public void setPrivacyView(TextView view) {
        privacyView = view;
        bindPrivacy(view);
    }

    public void setPermissionView(TextView view) {
        permissionView = view;
        bindPermission(view);
    }
}

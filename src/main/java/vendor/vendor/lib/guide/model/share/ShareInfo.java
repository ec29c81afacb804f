/*
 * Carries five share strings. fromJson fills them from a JSON object, the static setters each
 * change one field of a given instance, and writeToParcel writes them out for CREATOR to rebuild.
 */
package vendor.vendor.lib.guide.model.share;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import novel.newuser.ShareInfoCreator;

/**
 * What a share offers: title, text, link, image and the page it comes from. Parcelled as five
 * strings in that order (see ShareInfoCreator).
 */
public class ShareInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ShareInfoCreator();

    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String pageUrl;

    /**
     * Null for a null object; missing keys give empty strings.
     */
    public static ShareInfo fromJson(JSONObject json) {
        // Callers must check the result for null before reading its fields.
        if (json == null) {
            return null;
        }
        ShareInfo info = new ShareInfo();
        info.title = json.optString("title");
        info.content = json.optString("content");
        info.url = json.optString("url");
        info.imageUrl = json.optString("imageUrl");
        info.pageUrl = json.optString("pageUrl");
        return info;
    }

    /**
     * These static setters write into the given instance, so a null info throws
     * NullPointerException.
     */
    public static void setTitle(ShareInfo info, String title) {
        info.title = title;
    }

    public static void setContent(ShareInfo info, String content) {
        info.content = content;
    }

    public static void setUrl(ShareInfo info, String url) {
        info.url = url;
    }

    public static void setImageUrl(ShareInfo info, String imageUrl) {
        info.imageUrl = imageUrl;
    }

    public static void setPageUrl(ShareInfo info, String pageUrl) {
        info.pageUrl = pageUrl;
    }

    @Override
    public int describeContents() {
        // None of the fields holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel reads are positional, so whatever reads this parcel must take the strings in
        // exactly this order. Adding, dropping or reordering a write here shifts every field that
        // follows it.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(imageUrl);
        dest.writeString(pageUrl);
    }
}

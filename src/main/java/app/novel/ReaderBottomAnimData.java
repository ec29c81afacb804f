/*
 * Gson-mapped style data for the reader's bottom animation: an icon, a gray icon, a text color, a
 * night text color and a jump URL. The getters are final, but the fields stay public and writable.
 * equals, hashCode and toString each use all five fields.
 */
package app.novel;

import java.util.Objects;

public final class ReaderBottomAnimData {
    @com.google.gson.annotations.SerializedName("icon")
    public String icon;

    @com.google.gson.annotations.SerializedName("iconGray")
    public String iconGray;

    @com.google.gson.annotations.SerializedName("textColor")
    public String textColor;

    @com.google.gson.annotations.SerializedName("textColorNight")
    public String textColorNight;

    @com.google.gson.annotations.SerializedName("jumpUrl")
    public String jumpUrl;

    /**
     * Stores the arguments as given without checks, so any of them may be null.
     */
    public ReaderBottomAnimData(String icon, String iconGray, String textColor, String textColorNight, String jumpUrl) {
        this.icon = icon;
        this.iconGray = iconGray;
        this.textColor = textColor;
        this.textColorNight = textColorNight;
        this.jumpUrl = jumpUrl;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getIconGray() {
        return this.iconGray;
    }

    public final String getJumpUrl() {
        return this.jumpUrl;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    public final String getTextColorNight() {
        return this.textColorNight;
    }

    @Override
    public boolean equals(Object o) {
        // Identity gives true, and null or another type gives false. Otherwise all five fields
        // must be equal under Objects.equals, which treats two nulls as equal.
        if (this != o) {
            if (o instanceof ReaderBottomAnimData) {
                ReaderBottomAnimData that = (ReaderBottomAnimData) o;
                if (Objects.equals(this.icon, that.icon) && Objects.equals(this.iconGray, that.iconGray)
                        && Objects.equals(this.textColor, that.textColor)
                        && Objects.equals(this.textColorNight, that.textColorNight)
                        && Objects.equals(this.jumpUrl, that.jumpUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.icon;
        int i = 0;
        // Folds the fields in order, starting from icon, as h = h*31 + fieldHash, counting null as
        // 0. int overflow wraps without error. For example, if only jumpUrl is set, the result is
        // exactly jumpUrl.hashCode().
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.iconGray;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.textColor;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.textColorNight;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.jumpUrl;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "ReaderBottomAnimData(icon=" + this.icon + ", iconGray=" + this.iconGray + ", textColor=" + this.textColor + ", textColorNight=" + this.textColorNight + ", jumpUrl=" + this.jumpUrl + ")";
    }
}

/*
 * A text replacement rule that can travel through a Parcel. It holds a pattern, its replacement,
 * on/off and regex flags, and a sort order. The getters give defaults for null Boolean flags:
 * enabled counts as false and regex counts as true. getMatchRegex builds the expression to match
 * with, and quotes the pattern for a literal match when regex is off. writeToParcel writes the
 * defaulted flag values, so a null flag comes back as a concrete true or false after unparceling.
 */
package com.smart.app.jijia.freenovel.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Pattern;

public class ReplaceRuleBean implements Parcelable {

    private Long id;
    private String pattern;
    private String replacement;
    private String name;
    private String remark;
    private Boolean enabled;
    private int order;
    private Boolean regex;


    public Boolean getEnabled() {
        // An unset flag means the rule is off.
        return enabled == null ? false : enabled;
    }

    public String getMatchRegex() {
        // Pattern.quote wraps the text in \Q...\E, so with regex false the pattern "a.b" matches
        // only the literal text "a.b" and not "axb". A null regex flag counts as true, so the
        // pattern is then used raw.
        return getRegex() ? pattern : Pattern.quote(pattern);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag along with the value, so a null id survives the trip. The
        // constructor restores it with readValue.
        dest.writeValue(this.id);
        dest.writeString(this.pattern);
        dest.writeString(this.replacement);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        // Writes the defaulted value, so a null enabled arrives as false.
        dest.writeByte(getEnabled() ? (byte) 1 : (byte) 0);
        dest.writeInt(this.order);
        // Writes the defaulted value, so a null regex arrives as true.
        dest.writeByte(getRegex() ? (byte) 1 : (byte) 0);
    }


    /**
     * Only CREATOR can build instances from a Parcel. The read order must mirror writeToParcel.
     */
    private ReplaceRuleBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.pattern = in.readString();
        this.replacement = in.readString();
        this.name = in.readString();
        this.remark = in.readString();
        this.enabled = in.readByte() != 0;
        this.order = in.readInt();
        this.regex = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ReplaceRuleBean> CREATOR = new Parcelable.Creator<ReplaceRuleBean>() {
        @Override
        public ReplaceRuleBean createFromParcel(Parcel source) {
            return new ReplaceRuleBean(source);
        }

        @Override
        public ReplaceRuleBean[] newArray(int size) {
            return new ReplaceRuleBean[size];
        }
    };

    /**
     * The argument order differs from the field order: name comes before pattern, and regex comes
     * before order.
     */
    public ReplaceRuleBean(Long id, String name, String pattern, String replacement, String remark, Boolean enabled, Boolean regex, int order) {
        this.id = id;
        this.name = name;
        this.pattern = pattern;
        this.replacement = replacement;
        this.remark = remark;
        this.enabled = enabled;
        this.regex = regex;
        this.order = order;
    }

    public Long getId() {
        return id;
    }

    public Boolean getRegex() {
        // When the flag is unset, the pattern is treated as a regular expression.
        return regex == null ? true : regex;
    }

    public String getPattern() {
        return pattern;
    }

    public String getName() {
        return name;
    }

    public String getReplacement() {
        return replacement;
    }

    public int getOrder() {
        return order;
    }

    public String getRemark() {
        return remark;
    }

    public ReplaceRuleBean() {
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRegex(Boolean regex) {
        this.regex = regex;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReplacement(String replacement) {
        this.replacement = replacement;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

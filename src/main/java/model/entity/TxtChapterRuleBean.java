/*
 * Describes a rule for splitting plain text into chapters, with a key, a display name, a count and
 * an on/off switch. Identity is by key alone, so two beans with the same key are equal whatever
 * their other fields hold.
 */
package model.entity;

import androidx.annotation.Nullable;

import java.util.Objects;

public class TxtChapterRuleBean {
    private String key;
    private String name;
    private Integer count;
    private Boolean enabled;

    // unset counts as enabled
    public Boolean getEnabled() {
        return enabled == null?true:enabled.booleanValue();
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Integer getCount() {
        return count;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof TxtChapterRuleBean) {
            var other = (TxtChapterRuleBean) obj;
            // Objects.equals makes two beans with null keys equal and keeps a null key from
            // throwing.
            return Objects.equals(this.key, other.key);
        }
        return false;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public TxtChapterRuleBean(String key, String name, Integer count,
                              Boolean enabled) {
        this.key = key;
        this.name = name;
        this.count = count;
        // Passing null for enabled still leaves the rule enabled as seen through getEnabled.
        this.enabled = enabled;
    }

    public TxtChapterRuleBean() {
    }
}

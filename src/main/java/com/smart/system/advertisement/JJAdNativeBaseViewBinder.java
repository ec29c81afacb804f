/*
 * Describes a custom layout for native ads: a layout resource ID, the view IDs for standard ad
 * parts such as the title, images, call to action and dislike, and a string-keyed map of extra
 * integer values. Builder starts from the layout ID, and each setter records one ID and returns
 * the builder for chaining. build copies everything into final fields. Any ID left unset is 0, and
 * the extras map is copied at build time, so later builder changes do not reach a binder already
 * built.
 */
package com.smart.system.advertisement;

import androidx.annotation.Keep;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于丰富广告自定义样式的扩展
 */
@Keep
public class JJAdNativeBaseViewBinder {

    /**
     * Each int field is the layout resource ID (layoutId) or the ID of a view inside that layout. Any
     * ID the builder never set stays 0.
     */
    public final int layoutId;
    public final int titleId;
    /**
     * Filled from the builder's descriptionTextId.
     */
    public final int decriptionTextId;
    public final int callToActionId;
    public final int iconImageId;
    public final int mainImageId;
    public final int mediaViewId;
    public final int sourceId;
    public final int groupImage1Id;
    public final int groupImage2Id;
    public final int groupImage3Id;
    public final int logoLayoutId;
    public final int shakeViewContainerId;
    public final int dislikeId;

    /**
     * 额外属性，用于自定义样式
     */
    public final Map<String, Integer> extras;

    @Keep
    public static class Builder {
        protected int layoutId;
        protected int titleId;
        protected int descriptionTextId;
        protected int callToActionId;
        protected int iconImageId;
        protected int mainImageId;
        protected int mediaViewId;
        protected int sourceId;
        protected int groupImage1Id;
        protected int groupImage2Id;
        protected int groupImage3Id;
        protected int logoLayoutId;
        protected int shakeViewContainerId;
        protected int dislikeId;

        /**
         * The constructor replaces this with a new HashMap, so addExtra always puts into a mutable
         * map.
         */
        protected Map<String, Integer> extras = Collections.emptyMap();

        /**
         * The layout ID is required; every other ID starts at 0.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
            extras = new HashMap<>();
        }

        /**
         * 添加额外属性，用于自定义样式
         *
         * @param key 属性的key
         * @param value 属性的值
         */
        public Builder addExtra(String key, int value) {
            // A repeated key overwrites the earlier value.
            extras.put(key, value);
            return this;
        }

        /**
         * 添加额外属性，用于自定义样式
         *
         * @param extras 替换现有的额外属性
         */
        public Builder addExtras(Map<String, Integer> extras) {
            // Replaces the whole map rather than merging: addExtra("a", 1) followed by addExtras
            // with only "b" leaves just "b". The copy keeps later changes to the caller's map out
            // of the builder.
            this.extras = new HashMap<>(extras);
            return this;
        }

        /**
         * Can be called repeatedly, and each binder gets its own copy of the extras.
         */
        public JJAdNativeBaseViewBinder build() {
            return new JJAdNativeBaseViewBinder(this);
        }

        public Builder callToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        public Builder descriptionTextId(int descriptionTextId) {
            this.descriptionTextId = descriptionTextId;
            return this;
        }

        public Builder dislikeId(int id) {
            this.dislikeId = id;
            return this;
        }

        public Builder groupImage1Id(int groupImage1Id) {
            this.groupImage1Id = groupImage1Id;
            return this;
        }

        public Builder groupImage2Id(int groupImage2Id) {
            this.groupImage2Id = groupImage2Id;
            return this;
        }

        public Builder groupImage3Id(int groupImage3Id) {
            this.groupImage3Id = groupImage3Id;
            return this;
        }

        public Builder iconImageId(int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }

        public Builder logoLayoutId(int logoLayoutId) {
            this.logoLayoutId = logoLayoutId;
            return this;
        }

        public Builder mainImageId(int mainImageId) {
            this.mainImageId = mainImageId;
            return this;
        }

        /**
         * Sets mediaViewId.
         */
        public Builder mediaViewIdId(int mediaViewId) {
            this.mediaViewId = mediaViewId;
            return this;
        }

        public Builder shakeViewContainerId(int shakeViewContainerId) {
            this.shakeViewContainerId = shakeViewContainerId;
            return this;
        }

        public Builder sourceId(int sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder titleId(int titleId) {
            this.titleId = titleId;
            return this;
        }
    }

    protected JJAdNativeBaseViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.decriptionTextId = builder.descriptionTextId;
        this.callToActionId = builder.callToActionId;
        this.iconImageId = builder.iconImageId;
        this.mainImageId = builder.mainImageId;
        this.mediaViewId = builder.mediaViewId;
        this.sourceId = builder.sourceId;
        this.groupImage1Id = builder.groupImage1Id;
        this.groupImage2Id = builder.groupImage2Id;
        this.groupImage3Id = builder.groupImage3Id;
        this.logoLayoutId = builder.logoLayoutId;
        this.shakeViewContainerId = builder.shakeViewContainerId;
        this.dislikeId = builder.dislikeId;
        // The copy keeps binders from sharing the builder's map.
        this.extras = new HashMap<>(builder.extras);
    }

    /**
     * dislikeId and extras have no getter and are read through their public fields.
     */
    public int getLayoutId() {
        return layoutId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getDecriptionTextId() {
        return decriptionTextId;
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public int getIconImageId() {
        return iconImageId;
    }

    public int getMainImageId() {
        return mainImageId;
    }

    public int getMediaViewId() {
        return mediaViewId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getGroupImage1Id() {
        return groupImage1Id;
    }

    public int getGroupImage2Id() {
        return groupImage2Id;
    }

    public int getGroupImage3Id() {
        return groupImage3Id;
    }

    public int getLogoLayoutId() {
        return logoLayoutId;
    }

    public int getShakeViewContainerId() {
        return shakeViewContainerId;
    }
}

/*
 * Immutable request settings for one ad slot: slot id, source id, render size, wanted ad count,
 * theme and draw size. Values are set on Builder and copied once by the private constructor in
 * build(), so a built AdPosition never changes.
 */
package com.smart.system.advertisement;

import android.view.ViewGroup;

/**
 * @description: 广告位配置类
 */
public class AdPosition {
    //自适应布局
    public static final int AUTO_HEIGHT = ViewGroup.LayoutParams.WRAP_CONTENT;
    //铺满父布局
    public static final int FULL_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;

    //广告位id
    private String adId;
    /**
     * These defaults match Builder's. The constructor overwrites every field anyway.
     */
    private String fromId = "";
    //渲染的宽
    private int width = 0;
    //渲染的高
    private int height = 0;
    /**
     * 期望拉取广告数量
     */
    private int adCount;

    /**
     * 是否采用黑色主题
     */
    private boolean isBlackTheme;

    /**
     *  绘制尺寸
     */
    private float drawHeight;
    private float drawWidth;

    /**
     * Only Builder.build() can call this. Each field is copied by value, so later builder calls do
     * not change a built position.
     */
    private AdPosition(Builder builder) {
        adId = builder.adId;
        fromId = builder.fromId;
        width = builder.width;
        height = builder.height;
        adCount = builder.adCount;
        isBlackTheme = builder.isBlackTheme;
        drawHeight = builder.drawHeight;
        drawWidth = builder.drawWidth;
    }

    public float getDrawHeight() {
        return drawHeight;
    }

    public float getDrawWidth() {
        return drawWidth;
    }

    public String getFromId() {
        return fromId;
    }

    /**
     * Holds a pixel count, or AUTO_HEIGHT or FULL_WIDTH (negative layout constants). It is 0 when
     * never set.
     */
    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public static class Builder {

        private String adId;
        private String fromId = "";
        private int width = 0;
        private int height = 0;
        /**
         * Has no explicit default, so it stays 0 unless setAdCount is called.
         */
        private int adCount;
        private boolean isBlackTheme;

        private float drawHeight;
        private float drawWidth;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setDrawHeight(float drawHeight) {
            this.drawHeight = drawHeight;
            return this;
        }

        public Builder setDrawWidth(float drawWidth) {
            this.drawWidth = drawWidth;
            return this;
        }

        public Builder setFromId(String fromId) {
            this.fromId = fromId;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder isBlackTheme(boolean isTheme) {
            this.isBlackTheme = isTheme;
            return this;
        }

        /**
         * Each call creates a new AdPosition, so one builder can produce several positions with
         * different settings.
         */
        public AdPosition build() {
            return new AdPosition(this);
        }
    }

}

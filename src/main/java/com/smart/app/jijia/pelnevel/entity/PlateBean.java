/*
 * Describes one home-page section parsed from JSON: an id, a name, a style code and its books.
 * plateStyle selects a layout from the integer constants declared here, and setPlateStyle can
 * overwrite it. channel and the bottom-divider flag are not read from JSON and change only through
 * their setters. getBooks and getBookInfos return the same list object, so a change made through
 * either shows in both.
 */
package com.smart.app.jijia.pelnevel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import com.smart.app.jijia.novel.entity.BookInfoBean;

@Keep
public class PlateBean{

    @Expose
    @SerializedName("plateId")
    private String plateId;

    @Expose
    @SerializedName("plateName")
    private String plateName;

    @Expose
    @SerializedName("plateStyle")
    private int plateStyle;

    /**
     * The empty-list initializer holds when the key is absent, but an explicit JSON null replaces
     * it with null.
     */
    @Expose
    @SerializedName("books")
    private List<BookInfoBean> books = new ArrayList<>();

    private int channel = 0;

    /**
     * 显示一行2本节目的布局
     */
    public static final int GRID_2_ROW_SHOWCLASS_TYPE = -100001;
    /**
     * 显示一行2本节目的布局
     */
    public static final int GRID_2_ROW_HOT_SEARCH_TYPE = -100002;
    /**
     * Negative like the two GRID_2_ROW constants, so none of these overlaps the style codes 1 to
     * 6.
     */
    public static final int LOCAL_STYLE_TYPE = -10000;

    /**
     * 不滚动的默认情况
     */
    public static final int GRID_DEFAULT_TYPE = 1;

    /**
     * 不滚动
     */
    public static final int LIST_FORBID_SCROLL_TYPE = 2;
    /**
     * 可以滚动
     */
    public static final int LIST_SCROLL_TYPE = 3;

    /**
     * 一行3个不滚动样式;
     */
    public static final int GRID_3_ROW_TYPE = 4;

    /**
     * 一行4个不滚动样式;
     */
    public static final int GRID_4_ROW_TYPE = 5;

    public static final int GRID_SPECIAL_ROW_TYPE = 6;

    /**
     * Defaults to true; only setShowBottomDividerline can turn it off.
     */
    private boolean isShowBottomDividerline = true;

    @Override
    public String toString() {
        return "PlateBean{" +
                "plateId="+plateId+
                ", plateName='" + plateName + '\'' +
                ", plateStyle='" + plateStyle + '\'' +
                ", books=" + books +
                '}';
    }

    public String getPlateId() {
        return plateId;
    }

    public String getPlateName() {
        return plateName;
    }

    public int getPlateStyle() {
        return plateStyle;
    }

    public List<BookInfoBean> getBookInfos() {
        return books;
    }

    public List<BookInfoBean> getBooks() {
        return books;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPlateStyle(int plateStyle) {
        this.plateStyle = plateStyle;
    }

    public boolean isShowBottomDividerline() {
        return isShowBottomDividerline;
    }

    public void setShowBottomDividerline(boolean showBottomDividerline) {
        isShowBottomDividerline = showBottomDividerline;
    }
}

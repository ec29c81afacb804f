/*
 * Describes one section of a listing: its id, its name, a style code that can be matched against
 * the type constants below, and the books it contains, all read by Gson from JSON. channel and the
 * bottom-divider flag have no Gson annotations and default to 0 and true.
 */
package com.smart.app.jijia.novel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 模块实体
 */
@Keep
public class PlateBean {
    /**
     * Possible plateStyle values. The positive ones run from 1 to 6, while LOCAL_STYLE_TYPE and
     * GRID_2_ROW_SHOWCLASS_TYPE are negative and so cannot collide with them.
     */
    public static final int GRID_DEFAULT_TYPE = 1;
    /*限制滚动的List*/
    public static final int LIST_FORBID_SCROLL_TYPE = 2;
    public static final int LOCAL_STYLE_TYPE = -10000;
    public static final int GRID_3_ROW_TYPE = 4;
    public static final int GRID_SPECIAL_ROW_TYPE = 6;
    /*可以滚动的List*/
    public static final int LIST_SCROLL_TYPE = 3;
    /*4排的Grid*/
    public static final int GRID_4_ROW_TYPE = 5;
    /*两排的Grid，显示分类*/
    public static final int GRID_2_ROW_SHOWCLASS_TYPE = -100001;

    /**
     * plate id
     */
    @Expose
    @SerializedName("plateId")
    private String plateId;

    /**
     * plate name
     */
    @Expose
    @SerializedName("plateName")
    private String plateName;

    /**
     * plate style
     */
    @Expose
    @SerializedName("plateStyle")
    private int plateStyle;

    /**
     * Starts as an empty list, so a plate whose JSON lacks "books" still yields a non-null list;
     * an explicit null in the JSON replaces it with null.
     */
    @Expose
    @SerializedName("books")
    private List<BookInfoBean> books = new ArrayList<>();

    private boolean isShowBottomDividerline = true;
    private int channel = 0;

    public PlateBean() {

    }

    /**
     * Returns the same list instance as getBooks.
     */
    public List<BookInfoBean> getBookInfos() {
        return books;
    }

    public List<BookInfoBean> getBooks() {
        return this.books;
    }

    public int getChannel() {
        return this.channel;
    }

    public String getPlateId() {
        return this.plateId;
    }

    public String getPlateName() {
        return this.plateName;
    }

    public int getPlateStyle() {
        return this.plateStyle;
    }

    public boolean isShowBottomDividerline() {
        return this.isShowBottomDividerline;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPlateStyle(int plateStyle) {
        this.plateStyle = plateStyle;
    }

    public void setShowBottomDividerline(boolean showBottomDividerline) {
        isShowBottomDividerline = showBottomDividerline;
    }

    @Override
    public String toString() {
        return "PlateBean{" +
                "plateId=" + plateId +
                ", plateName='" + plateName + '\'' +
                ", plateStyle='" + plateStyle + '\'' +
                ", books=" + books +
                '}';
    }

}

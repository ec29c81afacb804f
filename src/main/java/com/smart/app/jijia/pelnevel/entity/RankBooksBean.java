/*
 * Holds one ranking list parsed from JSON: its topId, topName and the books in it. books starts as
 * an empty list, but setBooks or an explicit JSON null can make it null, and getBooks returns that
 * field directly. topId has no setter, so its value comes only from parsing.
 */
package com.smart.app.jijia.pelnevel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import com.smart.app.jijia.novel.entity.BookInfoBean;

@Keep
public class RankBooksBean {
    @Expose
    @SerializedName("topId")
    private String topId;
    @Expose
    @SerializedName("topName")
    private String topName;
    @Expose
    @SerializedName("books")
    private List<BookInfoBean> books = new ArrayList<>();

    @Override
    public String toString() {
        return "RankBooksBean{" +
                "topId=" + topId +
                ", topName='" + topName + '\'' +
                ", books=" + books +
                '}';
    }

    public List<BookInfoBean> getBooks() {
        return books;
    }

    public void setBooks(List<BookInfoBean> books) {
        this.books = books;
    }

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public String getTopId() {
        return topId;
    }
}

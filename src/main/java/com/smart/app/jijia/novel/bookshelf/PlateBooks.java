/*
 * Holds one plate of books as returned by CategoryApi.getPlateBooks; BookshelfRepository reads
 * only books from it. Every field carries Gson's @Expose annotation, and toString lists all four
 * fields.
 */
package com.smart.app.jijia.novel.bookshelf;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import java.util.List;

public class PlateBooks {
    @Expose
    public List<BookInfoBean> books;
    @Expose
    public int plateId;
    @Expose
    public String plateName;
    @Expose
    public int plateStyle;

    @NonNull
    @Override
    public String toString() {
        return "PlateBooks{" +
                "books=" + books +
                ", plateId=" + plateId +
                ", plateName='" + plateName + '\'' +
                ", plateStyle=" + plateStyle +
                '}';
    }
}

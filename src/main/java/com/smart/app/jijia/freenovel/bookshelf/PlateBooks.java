/*
 * Response body of the plate request, holding the list of books plus the plate's id, name and
 * style, each field marked @Expose for Gson.
 */
package com.smart.app.jijia.freenovel.bookshelf;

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

package com.smart.app.jijia.freenovel.reader.view.widget.page;

import java.util.ArrayList;
import java.util.List;

/**
 * One chapter laid out into pages: each page is a list of lines.
 */
public class TxtChapter {
    public enum Status {
        LOADING, FINISH, ERROR, EMPTY
    }

    public final int index;
    public String title;
    public Status status = Status.LOADING;
    public final List<List<String>> pages = new ArrayList<>();

    public TxtChapter(int index) {
        this.index = index;
    }

    public int getPageSize() {
        return pages.size();
    }
}

/*
 * Mutable pair of a BookInfoBean and a bookId. The two are set independently, so nothing keeps
 * bookId equal to the bean's own id.
 */
package com.smart.app.jijia.pelnevel.entity;

import com.smart.app.jijia.novel.entity.BookInfoBean;

public class BookWrapper
{
    private BookInfoBean bookInfo;
    private String bookId;

    public BookInfoBean getBookInfo()
    {
        return bookInfo;
    }

    public String getBookId()
    {
        return bookId;
    }

    public void setBookInfo(BookInfoBean bookInfo)
    {
        this.bookInfo = bookInfo;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }
}

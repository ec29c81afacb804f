/*
 * Reading-history record for one book, keyed by bookId. It holds the last read time, the total
 * read time, a deletion status and an optional BookInfoBean for display.
 */
package com.smart.app.jijia.pelnevel.entity;

import androidx.annotation.Nullable;
import com.smart.app.jijia.novel.entity.BookInfoBean;

/**
 * 书籍阅读记录
 */
public class BookHistoryBean
{
    /**
     * Boxed, so it stays null until a stored id is assigned.
     */
    private Long id;
    @Nullable
    private BookInfoBean bookInfoBean;
    private String bookId;
    /**
     * Boxed and null until set. totalReadTime below is a primitive and starts at 0.
     */
    private Long lastReadTime;// 最近的阅读时间
    // 总阅读时间
    private long totalReadTime;
    /**
     * Starts at 0 for new records. The full-field constructor and setDelStatus accept any int.
     */
    private int delStatus = 0;

    public BookHistoryBean()
    {
    }

    /**
     * Copies bookId from the given bean, so the bean must not be null here.
     */
    public BookHistoryBean(BookInfoBean bookInfoBean)
    {
        this.bookInfoBean = bookInfoBean;
        this.setBookId(bookInfoBean.getBookId());
    }

    /**
     * Full-field constructor that leaves bookInfoBean null; call setBookInfoBean to attach it.
     */
    public BookHistoryBean(Long id, String bookId, Long lastReadTime, long totalReadTime, int delStatus)
    {
        this.id = id;
        this.bookId = bookId;
        this.lastReadTime = lastReadTime;
        this.totalReadTime = totalReadTime;
        this.delStatus = delStatus;
    }

    public String getBookId()
    {
        return bookId;
    }

    public BookInfoBean getBookInfoBean()
    {
        return bookInfoBean;
    }

    public int getDelStatus()
    {
        return delStatus;
    }

    public Long getId()
    {
        return id;
    }

    public Long getLastReadTime()
    {
        return lastReadTime;
    }

    public long getTotalReadTime()
    {
        return totalReadTime;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    public void setBookInfoBean(BookInfoBean bookInfoBean)
    {
        this.bookInfoBean = bookInfoBean;
    }

    public void setDelStatus(int delStatus)
    {
        this.delStatus = delStatus;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setLastReadTime(Long lastReadTime)
    {
        this.lastReadTime = lastReadTime;
    }

    public void setTotalReadTime(long totalReadTime)
    {
        this.totalReadTime = totalReadTime;
    }

    @Override
    public String toString()
    {
        // The nested bean is printed through its own toString, or as null when none is attached.
        return "BookHistoryBean{" +
                "id=" + id +
                ", bookId='" + bookId + '\'' +
                ", lastReadTime=" + lastReadTime +
                ", totalReadTime=" + totalReadTime +
                ", delStatus=" + delStatus +
                ", bookInfoBean=" + bookInfoBean +
                '}';
    }
}

/*
 * Holds one chapter of a book, filled from JSON (chapterId, chapterName) or through the full
 * constructor and setters, and passed between Android components as a Parcelable. Identity is the
 * pair chapterId and bookId, so lists and hash sets treat two beans for the same chapter of the
 * same book as one, whatever their name, index or payment flags. getDisplayTitle turns the vip and
 * pay flags into a labelled title. resolveChapter hands the bean to chapter.ChapterResolver along
 * with the owning book's name and audio flag. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.smart.app.jijia.novel.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.Objects;

/**
 * description: 书章节实体
 */
public class BookChapterBean implements ChapterInfo, Parcelable {
    /**
     * Nullable, like start and end; all three are parceled behind a presence byte so that null
     * survives the round trip.
     */
    private Long recordId;
    private String tag;
    private String bookId;
    private int curChapterIndex;
    @Expose
    @SerializedName(value = "chapterId")
    private String chapterId;
    @Expose
    @SerializedName(value = "chapterName")
    private String chapterName;
    private boolean vip;
    /*已支付*/
    private boolean pay;

    private Long start;
    private Long end;
    public BookChapterBean(){

    }

    @Override
    public int getCurChapterIndex() {
        return curChapterIndex;
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getChapterName() {
        return chapterName;
    }

    @Override
    public String getChapterId() {
        return chapterId;
    }

    /**
     * A non-vip chapter returns the bare name and pay is ignored. A vip chapter is formatted into
     * payed_title when pay is set and into vip_title otherwise, with chapterName as the format
     * argument; for example vip=true and pay=false picks vip_title.
     */
    public String getDisplayTitle(Context context){
        if(!vip){
            return chapterName;
        }
        if(pay){
            return context.getString(R.string.payed_title, chapterName);
        }else{
            return context.getString(R.string.vip_title, chapterName);
        }
    }

    /**
     * Compares only chapterId and bookId, each null-safe, so two beans whose ids are both null are
     * equal; hashCode hashes the same two fields to stay consistent with this.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof BookChapterBean) {
            return Objects.equals(((BookChapterBean) object).chapterId, this.chapterId) && Objects.equals(((BookChapterBean) object).bookId, this.bookId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(chapterId, bookId);
    }

    public Long getEnd() {
        return end;
    }

    /**
     * Passes the book's name, this chapter's tag, the bean itself and the book's audio flag;
     * bookInfoBean must be non-null because its getters are called directly.
     */
    public Boolean resolveChapter(BookInfoBean bookInfoBean) {
        return chapter.ChapterResolver.resolveChapter(bookInfoBean.getName(), this.tag, this, bookInfoBean.isAudio());
    }

    @Override
    public String getTag() {
        return tag;
    }

    public Long getRecordId() {
        return recordId;
    }

    public boolean isPay() {
        return pay;
    }

    public boolean isVip() {
        return vip;
    }

    public Long getStart() {
        return start;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCurChapterIndex(int curChapterIndex) {
        this.curChapterIndex = curChapterIndex;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @NonNull
    @Override
    public String toString() {
        return "BookChapterBean{" +
                "id=" + recordId +
                ", tag='" + tag + '\'' +
                ", bookId='" + bookId + '\'' +
                ", curChapterIndex=" + curChapterIndex +
                ", chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", isVip=" + vip +
                ", isPay=" + pay +
                ", start=" + start +
                ", end=" + end +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each Long is written as a flag byte, 0 for null, or 1 followed by the value; booleans become
     * bytes 1 or 0. The Parcel constructor reads in exactly this order, so adding or moving a
     * field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.recordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.recordId);
        }
        dest.writeString(this.tag);
        dest.writeString(this.bookId);
        dest.writeInt(this.curChapterIndex);
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeByte((byte) (this.vip ? 1 : 0));
        dest.writeByte((byte) (this.pay ? 1 : 0));
        if (this.start == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.start);
        }
        if (this.end == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.end);
        }
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild beans; it delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<BookChapterBean> CREATOR = new Parcelable.Creator<BookChapterBean>() {
        @Override
        public BookChapterBean createFromParcel(Parcel source) {
            return new BookChapterBean(source);
        }

        @Override
        public BookChapterBean[] newArray(int size) {
            return new BookChapterBean[size];
        }
    };

    public BookChapterBean(Long recordId, String tag, String bookId, int curChapterIndex, String chapterId, String chapterName, boolean vip, boolean pay, Long start, Long end) {
        this.recordId = recordId;
        this.tag = tag;
        this.bookId = bookId;
        this.curChapterIndex = curChapterIndex;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.vip = vip;
        this.pay = pay;
        this.start = start;
        this.end = end;
    }

    /**
     * A flag byte of 0 yields null for recordId, start and end; any other value means a long
     * follows.
     */
    protected BookChapterBean(Parcel in) {
        if (in.readByte() == 0) {
            this.recordId = null;
        } else {
            this.recordId = in.readLong();
        }
        this.tag = in.readString();
        this.bookId = in.readString();
        this.curChapterIndex = in.readInt();
        this.chapterId = in.readString();
        this.chapterName = in.readString();
        this.vip = in.readByte() != 0;
        this.pay = in.readByte() != 0;
        if (in.readByte() == 0) {
            this.start = null;
        } else {
            this.start = in.readLong();
        }
        if (in.readByte() == 0) {
            this.end = null;
        } else {
            this.end = in.readLong();
        }
    }
}

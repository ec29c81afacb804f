/*
 * A chapter record that ties a chapter id and name to a book, with its position in the list, VIP
 * and paid flags, start and end offsets and a tag. It also serves as AdInfo by handing its own
 * chapter fields back through the ad getters. It formats a display title that marks VIP chapters,
 * asks a cache manager whether its content is stored, and round-trips through a Parcel. Identity
 * rests only on the chapter and book ids, so copies with other offsets or indexes count as the
 * same chapter in sets and maps.
 */
package com.smart.app.jijia.freenovel.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.app.jijia.novel.entity.BookInfoBean;

import java.util.Objects;
import com.smart.app.jijia.pelnevel.entity.AdInfo;

/**
 * @desc 章节化模型
 */
public class BookChapterBean implements AdInfo, Parcelable {

    /**
     * 表的主键
     */
    private Long id;

    /**
     * Passed to the cache lookup in isCached and carried through the parcel, but not part of
     * equality.
     */
    private String tag;

    /**
     * 关联书籍id
     */
    private String bookId;

    /**
     * 章节id
     */
    @Expose
    @SerializedName("chapterId")
    private String chapterId;

    /**
     * 章节名字
     */
    @Expose
    @SerializedName("chapterName")
    private String chapterName;

    /**
     * 索引
     */
    private int curChapterIndex;

    /**
     * 是否是VIP
     */
    private boolean isVip;

    /**
     * 是否是VIP 且 已经付费
     */
    private boolean isPay;

    /**
     * 开始
     */
    private Long start;

    /**
     * 结束
     */
    private Long end;


    /**
     * The AdInfo getters return chapter fields: the index as type, the book id as id, the name as
     * scene and the chapter id as source.
     */
    @Override
    public int getAdType() {
        return curChapterIndex;
    }

    @Override
    public String getAdId() {
        //冗余书籍id
        return bookId;
    }

    @Override
    public String getAdScene() {
        return chapterName;
    }

    @Override
    public String getAdSource() {
        return chapterId;
    }

    // 获取显示的章节标题，书籍vip信息
    public String getDisplayTitle(Context context) {
        // Non-VIP chapters show the bare name; VIP ones wrap it in the payed_title or vip_title
        // format chosen by isPay, which is only consulted when isVip is true.
        if (!isVip) {
            return chapterName;
        }

        if (isPay) {
            return context.getString(R.string.payed_title, chapterName);
        } else {
            return context.getString(R.string.vip_title, chapterName);
        }
    }

    /**
     * Two chapters are equal when both chapterId and bookId match, null matching null; id, index,
     * name and offsets are ignored, in hashCode too.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false; subclass instances pass the
        // check too.
        if (obj instanceof BookChapterBean) {
            BookChapterBean chaperR = (BookChapterBean) obj;
            return Objects.equals(chaperR.chapterId, chapterId) && Objects.equals(chaperR.bookId, bookId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal chapters always produce equal
        // hash codes.
        return Objects.hash(chapterId, bookId);
    }



    public String getChapterName() {
        return chapterName;
    }

    public Long getEnd() {
        return this.end;
    }

    /**
     * Looks up by the book's name, this chapter's tag, the chapter itself and whether the book is
     * audio; bookInfo must be non-null or the call throws NullPointerException.
     */
    public Boolean isCached(BookInfoBean bookInfo) {
        return reader.ChapterCacheManager.isChapterCached(bookInfo.getName(), this.tag, this, bookInfo.isAudio());
    }


    @Override
    public String getTag() {
        return this.tag;
    }

    public Long getId() {
        return this.id;
    }


    public boolean isPay() {
        return this.isPay;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public Long getStart() {
        return this.start;
    }

    public String getBookId() {
        return this.bookId;
    }

    public int getCurChapterIndex() {
        return this.curChapterIndex;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setPay(boolean isPay) {
        this.isPay = isPay;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public void setStart(Long start) {
        this.start = start;
    }


    @NonNull
    @Override
    public String toString() {
        return "BookChapterBean{" +
                "id=" + id +
                ", tag='" + tag + '\'' +
                ", bookId='" + bookId + '\'' +
                ", curChapterIndex=" + curChapterIndex +
                ", chapterId='" + chapterId + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", isVip=" + isVip +
                ", isPay=" + isPay +
                ", start=" + start +
                ", end=" + end +
                '}';
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a null id writes only byte 0, while id 42 writes byte 1 followed by the
        // long 42.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.tag);
        dest.writeString(this.bookId);
        dest.writeInt(this.curChapterIndex);
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPay ? (byte) 1 : (byte) 0);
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
     * Leaves every field at its default: null references, index 0 and both flags false.
     */
    public BookChapterBean() {
    }

    /**
     * Parameters follow the parcel order, with the index before chapterId, not the field
     * declaration order.
     */
    public BookChapterBean(Long id, String tag, String bookId, int curChapterIndex, String chapterId, String chapterName, boolean isVip, boolean isPay, Long start, Long end) {
        this.id = id;
        this.tag = tag;
        this.bookId = bookId;
        this.curChapterIndex = curChapterIndex;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.isVip = isVip;
        this.isPay = isPay;
        this.start = start;
        this.end = end;
    }

    /**
     * Reads in the same order writeToParcel wrote; adding, removing or reordering a field on one
     * side without the other shifts every later read.
     */
    protected BookChapterBean(Parcel in) {
        // A zero presence byte means no long follows, so id stays null.
        if (in.readByte() == 0){
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.tag = in.readString();
        this.bookId = in.readString();
        this.curChapterIndex = in.readInt();
        this.chapterId = in.readString();
        this.chapterName = in.readString();
        this.isVip = in.readByte() != 0;
        this.isPay = in.readByte() != 0;
        if (in.readByte() == 0){
            this.start = null;
        } else {
            this.start = in.readLong();
        }
        if (in.readByte() == 0){
            this.end = null;
        } else {
            this.end = in.readLong();
        }
    }



    /**
     * Android unmarshals Parcelable objects through this public static CREATOR field, which
     * delegates to the Parcel constructor.
     */
    public static final Creator<BookChapterBean> CREATOR = new Creator<BookChapterBean>() {
        @Override
        public BookChapterBean createFromParcel(Parcel source) {
            return new BookChapterBean(source);
        }

        @Override
        public BookChapterBean[] newArray(int size) {
            return new BookChapterBean[size];
        }
    };
}

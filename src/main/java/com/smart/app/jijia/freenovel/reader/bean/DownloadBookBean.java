/*
 * Holds one book's download progress and passes it between Android components as a Parcelable.
 * Identity is the book id: equals and hashCode look only at bookId, so beans for the same book
 * match in sets and maps whatever their progress. Ordering instead uses lastUpdateTime. The Parcel
 * constructor must read fields in the same order that writeToParcel writes them.
 */
package com.smart.app.jijia.freenovel.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.reactivex.annotations.Nullable;

public class DownloadBookBean implements Parcelable, Comparable<DownloadBookBean> {

    private String bookName;
    private String bookId;
    private String bookCoverUrl;
    private int downloadedCount;
    private int totalCount;
    private int chapterIndex;
    private int downloadStatus;
    private boolean downloadComplete;
    private long lastUpdateTime;

    public DownloadBookBean() {
    }


    @Override
    public int compareTo(DownloadBookBean o) {
        // Sorts in ascending order of update time, so the oldest bean comes first. Because
        // ordering and equality use different fields, two beans with the same bookId but different
        // times compare as unequal.
        return Long.compare(lastUpdateTime, o.lastUpdateTime);
    }

    public String getBookId() {
        return bookId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof DownloadBookBean) {
            // TextUtils.equals treats two null ids as equal, so two beans that both lack an id
            // count as the same book.
            return TextUtils.equals(((DownloadBookBean) obj).getBookId(), bookId);
        }
        // For any object that is not a DownloadBookBean this falls back to identity, which gives
        // false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which agrees with equals treating all null-id beans as equal.
        return bookId == null ? 0 : bookId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookName);
        dest.writeString(this.bookId);
        dest.writeString(this.bookCoverUrl);
        dest.writeInt(this.downloadedCount);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.chapterIndex);
        dest.writeInt(this.downloadStatus);
        // The boolean travels as one byte, 1 or 0, and the constructor turns it back with != 0.
        dest.writeByte(this.downloadComplete ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastUpdateTime);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one side without the other shifts
     * every later value.
     */
    protected DownloadBookBean(Parcel in) {
        this.bookName = in.readString();
        this.bookId = in.readString();
        this.bookCoverUrl = in.readString();
        this.downloadedCount = in.readInt();
        this.totalCount = in.readInt();
        this.chapterIndex = in.readInt();
        this.downloadStatus = in.readInt();
        this.downloadComplete = in.readByte() != 0;
        this.lastUpdateTime = in.readLong();
    }

    public static final Parcelable.Creator<DownloadBookBean> CREATOR = new Parcelable.Creator<DownloadBookBean>() {
        @Override
        public DownloadBookBean createFromParcel(Parcel source) {
            return new DownloadBookBean(source);
        }

        @Override
        public DownloadBookBean[] newArray(int size) {
            return new DownloadBookBean[size];
        }
    };
}

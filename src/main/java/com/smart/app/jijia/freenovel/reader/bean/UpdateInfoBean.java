/*
 * Carries app update details across a Parcel: a version, a title, a download link and a flag that
 * marks the update as forced.
 */
package com.smart.app.jijia.freenovel.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInfoBean implements Parcelable {

    private String version;
    private String title;
    private String downloadUrl;
    private Boolean forceUpdate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.title);
        dest.writeString(this.downloadUrl);
        // Boolean.TRUE.equals handles a null flag without unboxing. A null forceUpdate is written
        // as 0 and so reads back as false.
        dest.writeByte(Boolean.TRUE.equals(this.forceUpdate) ? (byte) 1 : (byte) 0);
    }

    public UpdateInfoBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them. The byte becomes a non-null
     * Boolean.
     */
    protected UpdateInfoBean(Parcel in) {
        this.version = in.readString();
        this.title = in.readString();
        this.downloadUrl = in.readString();
        this.forceUpdate = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UpdateInfoBean> CREATOR = new Parcelable.Creator<UpdateInfoBean>() {
        @Override
        public UpdateInfoBean createFromParcel(Parcel source) {
            return new UpdateInfoBean(source);
        }

        @Override
        public UpdateInfoBean[] newArray(int size) {
            return new UpdateInfoBean[size];
        }
    };
}

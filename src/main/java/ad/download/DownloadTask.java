/*
 * Holds one download's name, size, URL, local path, state, progress and flag as public fields, and
 * writes them into an Android Parcel so the task can cross component boundaries; reading a parcel
 * back is done by the CREATOR, a ProgressParcelableCreator.
 */
package ad.download;

import android.os.Parcel;
import android.os.Parcelable;

import novel.progress.ProgressParcelableCreator;

public class DownloadTask implements Parcelable {
    public static final Parcelable.Creator<DownloadTask> CREATOR = new ProgressParcelableCreator();

    public String name;
    public long size;
    public String url;
    public String path;
    public int state;
    public float progress;
    public int flag;
    /** The last read chapter's index when the task carries a cloud read progress; not parcelled. */
    public int chapterIndex;

    public int getState() {
        return state;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setName(String name){
        this.name = name;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * The write order is the parcel format: name, size, url, path, progress, state, flag, with
     * progress before state. Parcel stores no field names, so whatever reads it must take values
     * in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(url);
        dest.writeString(path);
        dest.writeFloat(progress);
        dest.writeInt(state);
        dest.writeInt(flag);
    }
}

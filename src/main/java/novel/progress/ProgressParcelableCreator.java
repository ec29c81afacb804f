/*
 * Rebuilds a DownloadTask from a Parcel by reading name, size, url, path, progress, state and
 * flag, in that fixed order.
 */
package novel.progress;

import android.os.Parcel;
import android.os.Parcelable;

import ad.download.DownloadTask;

public final class ProgressParcelableCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        DownloadTask task= new DownloadTask();
        // The read order must match the order in which the parcel was written; a mismatch shifts
        // every later field.
        task.setName(source.readString());
        task.setSize(source.readLong());
        task.url=source.readString();
        task.path=source.readString();
        task.setProgress(source.readFloat());
        task.setState(source.readInt());
        task.setFlag(source.readInt());
        return task;
    }

    @Override
    public Object[] newArray(int size) {
        return new DownloadTask[size];
    }
}

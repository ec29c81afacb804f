package vendor.vendor.core.feature.common.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.novel.floatguide.NewUserInfoCreator;

/**
 * The new-user task state the new-user popup is asked for; it travels between screens as a
 * Parcelable and carries no field its readers use yet.
 */
public class NewUserInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NewUserInfoCreator();

    public NewUserInfo() {
    }

    /**
     * Reads nothing, so a parcel round trip always gives an empty object.
     */
    public NewUserInfo(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

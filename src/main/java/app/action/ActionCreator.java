/*
 * Rebuilds ActionInfo objects from a Parcel and allocates typed ActionInfo arrays, as Android's
 * Parcelable.Creator contract expects.
 */
package app.action;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new ActionInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new ActionInfo[i];
    }
}

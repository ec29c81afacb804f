package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.view.state.PageState;

/**
 * Restores a PageState from a parcel; only a null super state is accepted.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
	public PageState readState(Parcel parcel, ClassLoader classLoader) {
		// A non-null parcelable here means a super state was written, which this creator rejects
		// by throwing.
		if (parcel.readParcelable(classLoader) == null) {
			return PageState.EMPTY_STATE;
		}
		throw new IllegalStateException("superState must be null");
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		// Without a loader, the parcel is read with a null class loader.
		return readState(parcel, null);
	}

	@Override
	public Object[] newArray(int size) {
		return new PageState[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader loader) {
		return readState(parcel, loader);
	}
}

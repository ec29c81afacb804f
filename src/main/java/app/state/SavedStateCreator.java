/*
 * Both createFromParcel forms go through readState, the one-argument form with a null class
 * loader. readState consumes one parcelable and returns the shared EMPTY_STATE when that
 * parcelable is null; anything else throws IllegalStateException. newArray gives a typed
 * AbsSavedState array.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Restores a AbsSavedState from a parcel; only a null super state is accepted.
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
	public AbsSavedState readState(Parcel parcel, ClassLoader classLoader) {
		if (parcel.readParcelable(classLoader) == null) {
			return AbsSavedState.EMPTY_STATE;
		}
		throw new IllegalStateException("superState must be null");
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return readState(parcel, null);
	}

	@Override
	public Object[] newArray(int size) {
		return new AbsSavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader loader) {
		return readState(parcel, loader);
	}
}

/*
 * Rebuilds NewUserInfo objects from a Parcel and makes typed arrays for them.
 */
package app.novel.floatguide;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.vendor.core.feature.common.core.NewUserInfo;

public final class NewUserInfoCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel parcel) {
    return new NewUserInfo(parcel);
  }

  @Override
  public Object[] newArray(int size) {
    return new NewUserInfo[size];
  }
}

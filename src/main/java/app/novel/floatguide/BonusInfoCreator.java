/*
 * Rebuilds a BonusInfo from a parcel one string field at a time, and makes the typed arrays that
 * parcelable arrays need.
 */
package app.novel.floatguide;

import android.os.Parcel;
import android.os.Parcelable;

import app.novel.popup.BonusInfo;

/**
 * Parcelable creator of BonusInfo: reads the nine strings in the order writeToParcel writes them.
 */
public final class BonusInfoCreator implements Parcelable.Creator<BonusInfo> {
    @Override
    public BonusInfo createFromParcel(Parcel parcel) {
        BonusInfo info = new BonusInfo();
        // The read order must match the write order exactly; changing it on one side only shifts
        // every later string into the wrong field.
        info.name = parcel.readString();
        info.imageUrl = parcel.readString();
        info.shareUrl = parcel.readString();
        info.shareText = parcel.readString();
        info.subtitle = parcel.readString();
        info.rewardText = parcel.readString();
        info.jumpUrl = parcel.readString();
        info.tag = parcel.readString();
        info.extra = parcel.readString();
        return info;
    }

    @Override
    public BonusInfo[] newArray(int size) {
        // Returns an array of nulls of the requested size, for Parcel to fill.
        return new BonusInfo[size];
    }
}

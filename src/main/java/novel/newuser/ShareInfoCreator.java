/*
 * Parcelable creator that rebuilds a ShareInfo by reading five strings in a fixed order: title,
 * content, url, image url and page url. The writing side must use the same order, or the fields
 * shift.
 */
package novel.newuser;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.vendor.lib.guide.model.share.ShareInfo;

public final class ShareInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel( Parcel src) {
        ShareInfo result = new ShareInfo();
        ShareInfo.setTitle( result, src.readString());
        ShareInfo.setContent( result, src.readString());
        ShareInfo.setUrl( result, src.readString());
        ShareInfo.setImageUrl( result, src.readString());
        ShareInfo.setPageUrl( result, src.readString());
        return result;
    }

    @Override
    public Object[] newArray( int size) {
        return new ShareInfo[size];
    }
}

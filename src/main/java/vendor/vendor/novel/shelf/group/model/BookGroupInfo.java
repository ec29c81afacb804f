package vendor.vendor.novel.shelf.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.novel.shelf.ShelfGroupParcelCreator;

/**
 * A shelf group: a saved group (groupId, groupName, groupDesc) or a recommended smart group (name,
 * its books' ids and names, gids and source). The parcel carries the fields that
 * ShelfGroupParcelCreator reads, in its order.
 */
public class BookGroupInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ShelfGroupParcelCreator();

    public String groupId;
    public String name;
    public String groupName;
    public String groupDesc;
    public List<String> bookIds;
    public List<String> bookNames;
    public List books;
    public List<String> gids;
    public String source;

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match what ShelfGroupParcelCreator reads. Only these five fields go into
        // the parcel; the rest come back unset.
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(groupDesc);
        dest.writeStringList(bookIds);
        dest.writeStringList(bookNames);
    }
}

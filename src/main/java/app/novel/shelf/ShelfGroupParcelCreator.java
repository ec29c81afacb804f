/*
 * Rebuilds BookGroupInfo from a Parcel in a fixed order: id, name, description, then the book id
 * list and the book name list. The writing side must use the same order.
 */
package app.novel.shelf;

import android.os.Parcel;
import android.os.Parcelable;

import vendor.vendor.novel.shelf.group.model.BookGroupInfo;

public final class ShelfGroupParcelCreator implements Parcelable.Creator {

    public ShelfGroupParcelCreator() {
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // read group info from parcel
        BookGroupInfo book = new BookGroupInfo();
        book.groupId = source.readString();
        book.groupName = source.readString();
        book.groupDesc = source.readString();
        book.bookIds = source.createStringArrayList();
        book.bookNames = source.createStringArrayList();
        return book;
    }

    @Override
    public Object[] newArray(int size) {
        // Typed as BookGroupInfo[], so the framework can store unparceled group objects in the
        // array it returns.
        return new BookGroupInfo[size];
    }
}

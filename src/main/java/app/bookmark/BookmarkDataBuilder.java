/*
 * Accumulates bookmark items and turns them into an immutable bookmark-list message, in the
 * copy-on-write style of protobuf-lite builders. Bit 0x1 of flags marks items as a private
 * ArrayList this builder may change. mergeFrom and buildPartial can leave a shared list in place
 * with the bit clear, and ensureMutableItems copies that list before any edit.
 */
package app.bookmark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import reader.core.bookmark.model.BookmarkData;
import reader.core.bookmark.model.BookmarkItem;

public final class BookmarkDataBuilder extends ie.MessageBuilder<BookmarkData, BookmarkDataBuilder> {

    public int flags;
    public List<BookmarkItem> items = Collections.emptyList();

    public static BookmarkDataBuilder create() {
        return new BookmarkDataBuilder();
    }

    @Override
    public Object clone() {
        return BookmarkDataBuilder.create().mergeFrom(buildPartial());
    }

    public BookmarkDataBuilder mergeFrom(BookmarkData presetInstance) {
        if (presetInstance == BookmarkData.DEFAULT_INSTANCE) {
            return this;
        }

        if (!BookmarkData.getItems(presetInstance).isEmpty()) {
            // An empty builder adopts the incoming list by reference with bit 0x1 clear; otherwise
            // both lists join, e.g. 2 plus 3 items give a private list of 5.
            if (this.items.isEmpty()) {
                this.items = BookmarkData.getItems(presetInstance);
                this.flags = (this.flags & ~0x00000001);
            } else {
                ensureMutableItems();
                this.items.addAll(BookmarkData.getItems(presetInstance));
            }
        }
        return this;
    }

    public BookmarkData build() {
        BookmarkData inst = buildPartial();
        // -1 means not checked yet; the message is then taken as initialized
        byte initialized = inst.memoizedIsInitialized;
        boolean isInitialized = true;
        if (initialized != -1) {
            // Any memoized value other than -1 or 1 means the message failed its check and makes
            // build throw.
            if (initialized != 1) {
                isInitialized = false;
            }
        } else {
            inst.memoizedIsInitialized = 1;
        }
        if (!isInitialized) {
            throw ie.MessageExceptions.newUninitializedMessageException(inst);
        }
        return inst;
    }

    public BookmarkData buildPartial() {
        BookmarkData data = new BookmarkData(this, null);
        if ((this.flags & 0x00000001) == 0x00000001) {
            // Freezing the list and clearing the bit lets the message keep this list, while later
            // builder edits copy it first.
            this.items = Collections.unmodifiableList(this.items);
            this.flags = (this.flags & ~0x00000001);
        }
        BookmarkData.setItems(data, this.items);
        return data;
    }

    public final void ensureMutableItems() {
        if ((flags & 0x00000001) != 0x00000001) {
            items = new ArrayList<>(items);
            flags |= 0x00000001;
        }
    }

    public BookmarkItem getItem(int index) {
        return items.get(index);
    }

}

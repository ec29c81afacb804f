/*
 * Collects the fields of one bookmark and builds the bookmark message from them. Seven optional
 * fields each own a presence bit in flags: text 0x1, modelId 0x2, bookId 0x4, title 0x8, note
 * 0x10, paragraphIndex 0x20 and extra 0x40. build copies every value into the message together
 * with those bits. clone builds a message and reads back only the fields whose bits are set.
 */
package app.bookmark;

import reader.core.bookmark.model.BookmarkItem;

public final class BookmarkItemBuilder extends ie.MessageBuilder<BookmarkItem, BookmarkItemBuilder> {

    public int flags;
    /**
     * Typed Object because clone stores whatever the message's getters return; each starts as an
     * empty string.
     */
    public Object text = "";
    public Object modelId = "";
    public Object bookId = "";
    public Object title = "";
    public Object note = "";
    public Object extra = "";

    public int paragraphIndex;

    public static BookmarkItemBuilder create() {
        return new BookmarkItemBuilder();
    }

    @Override
    public Object clone() {
        BookmarkItemBuilder builder = BookmarkItemBuilder.create();
        BookmarkItem item = build();
        // A field whose bit is clear is left at the fresh builder's empty string or zero, whatever
        // value this builder held for it.
        if (item != BookmarkItem.DEFAULT_INSTANCE) {
            boolean hasText = (item.flags & 0x00000001) == 0x00000001;
            if (hasText) {
                builder.flags |= 0x00000001;
                builder.text = BookmarkItem.getRawText(item);
            }
            boolean hasModelId = (item.flags & 0x00000002) == 0x00000002;
            if (hasModelId) {
                builder.flags |= 0x00000002;
                builder.modelId = BookmarkItem.getModelId(item);
            }
            boolean hasBookId = (item.flags & 0x00000004) == 0x00000004;
            if (hasBookId) {
                builder.flags |= 0x00000004;
                builder.bookId = BookmarkItem.getBookId(item);
            }
            boolean hasTitle = (item.flags & 0x00000008) == 0x00000008;
            if (hasTitle) {
                builder.flags |= 0x00000008;
                builder.title = BookmarkItem.getTitle(item);
            }
            boolean hasNote = (item.flags & 0x00000010) == 0x00000010;
            if (hasNote) {
                builder.flags |= 0x00000010;
                builder.note = BookmarkItem.getNote(item);
            }
            boolean hasParagraphIndex = (item.flags & 0x00000020) == 0x00000020;
            if (hasParagraphIndex) {
                // Goes through the setter, which also sets bit 0x20.
                builder.setParagraphIndex(item.paragraphIndex);
            }
            boolean hasExtra = (item.flags & 0x00000040) == 0x00000040;
            if (hasExtra) {
                builder.flags |= 0x00000040;
                builder.extra = BookmarkItem.getExtra(item);
            }
        }
        return builder;
    }

    /**
     * Marks paragraphIndex present; zero is a real value here, told apart from unset only by bit
     * 0x20.
     */
    public BookmarkItemBuilder setParagraphIndex(final int paragraphIndex) {
        this.flags |= 0x00000020;
        this.paragraphIndex = paragraphIndex;
        return this;
    }

    public BookmarkItem build() {
        BookmarkItem item = new BookmarkItem(this, null);
        // Values are copied unconditionally, but only the seven known bits pass into the message,
        // e.g. flags 0x21 yields bits 0x21, marking text and paragraphIndex as present while the
        // other fields still carry their stored values.
        int flags = this.flags;
        int theBits = 0;
        if ((flags & 0x00000001) == 0x00000001) {
            theBits |= 0x00000001;
        }
        BookmarkItem.setText(item, this.text);
        if ((flags & 0x00000002) == 0x00000002) {
            theBits |= 0x00000002;
        }
        BookmarkItem.setModelId(item, this.modelId);
        if ((flags & 0x00000004) == 0x00000004) {
            theBits |= 0x00000004;
        }
        BookmarkItem.setBookId(item, this.bookId);
        if ((flags & 0x00000008) == 0x00000008) {
            theBits |= 0x00000008;
        }
        BookmarkItem.setTitle(item, this.title);
        if ((flags & 0x00000010) == 0x00000010) {
            theBits |= 0x00000010;
        }
        BookmarkItem.setNote(item, this.note);
        if ((flags & 0x00000020) == 0x00000020) {
            theBits |= 0x00000020;
        }
        BookmarkItem.setParagraphIndex(item, this.paragraphIndex);
        if ((flags & 0x00000040) == 0x00000040) {
            theBits |= 0x00000040;
        }
        BookmarkItem.setExtra(item, this.extra);

        BookmarkItem.setFlags(item, theBits);
        return item;
    }

}

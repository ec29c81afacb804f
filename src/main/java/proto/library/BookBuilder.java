/*
 * Collects field values for an ItemList message and creates it in build(), while clone() copies a
 * builder by building the current message and reading its set fields into a fresh one. In
 * bitField, bits 1, 2, 4 and 8 mark name, description, scope and enabled as set and are passed on
 * to the message's flags, and bit 16 marks the entries list as a mutable copy the builder owns.
 * build() hands that list over read-only, so the builder copies it again before any later change.
 */
package proto.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.messages.Item;
import app.messages.ItemList;
import app.messages.Mode;

public final class BookBuilder extends proto.ProtoBuilder<ItemList, BookBuilder> {
    public Object name = "";
    public Object description = "";
    public Mode scope = Mode.ORGANIZED_REMOTE;
    public boolean enabled;
    public List<Item> entries = Collections.emptyList();
    public int bitField;

    @Override
    public Object clone() {
        BookBuilder ret = create();
        ItemList item = build();
        if (item != ItemList.DEFAULT_INSTANCE) {
            if (item.hasTitle()) {
                ret.bitField |= 1;
                ret.name = item.title;
            }
            if (item.hasDescription()) {
                ret.bitField |= 2;
                ret.description = item.description;
            }
            if (item.hasMode())
                ret.setScope(item.mode);
            if (item.hasEnabled())
                ret.setEnabled(item.getEnabled());
            List<Item> entries = item.items;
            if (!entries.isEmpty()) {
                if (ret.entries.isEmpty()) {
                    ret.entries = entries;
                    // Adopts the message's read-only list itself; clearing bit 16 makes
                    // ensureEntriesMutable copy it before anything is added.
                    ret.bitField &= ~16;
                } else {
                    ret.ensureEntriesMutable();
                    ret.entries.addAll(entries);
                }
            }
        }
        return ret;
    }

    public static BookBuilder create() {
        return new BookBuilder();
    }

    public BookBuilder setScope(Mode mode) {
        this.scope = Objects.requireNonNull(mode);
        this.bitField |= 4;
        return this;
    }

    public BookBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.bitField |= 8;
        return this;
    }

    public ItemList build() {
        ItemList b = new ItemList(this, null);
        // Example: bitField 29 (name, scope, enabled, owned list) gives i2 = 1|4|8 = 13, because
        // bit 16 never enters the message flags.
        int i = bitField;
        int i2 = (i & 1) == 1 ? 1 : 0;
        b.title = name;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        b.description = description;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        b.mode = scope;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        b.enabled = enabled;
        if ((this.bitField & 16) == 16) {
            entries = Collections.unmodifiableList(entries);
            this.bitField &= -17;
        }
        b.items = entries;
        b.bitField0 = i2;
        return b;
    }

    public final void ensureEntriesMutable() {
        if ((bitField & 16) != 16) {
            entries = new ArrayList<>(entries);
            bitField |= 16;
        }
    }
}

/*
 * Builds Item messages, mapping builder fields onto message fields under other names: name to
 * title, description to subtitle, subtitle to note, scope to mode, version to code and count to
 * priority. Each field's set flag in bitField (1, 2, 4, 8, 16, 32 in that order) is copied into
 * the message's bitField0, and clone() reads those flags back to copy only set fields into a fresh
 * builder.
 */
package proto.library;

import java.util.Objects;

import app.messages.Item;
import app.messages.Mode;

public final class ChapterBuilder extends proto.ProtoBuilder<Item, ChapterBuilder> {
    public Object name = "";
    public Object description = "";
    public Object subtitle = "";
    public Mode scope = Mode.ORGANIZED_REMOTE;
    public Object version = "1";
    public int count;
    public int bitField;

    @Override
    public Object clone() {
        final ChapterBuilder cb = create();
        Item item = build();
        if (item != Item.DEFAULT_INSTANCE) {
            if (item.hasTitle()) {
                cb.bitField |= 1;
                cb.name = item.title;
            }
            if (item.hasSubtitle()) {
                cb.bitField |= 2;
                cb.description = item.subtitle;
            }
            if (item.hasNote()) {
                cb.bitField |= 4;
                cb.subtitle = item.note;
            }
            if (item.hasMode())
                cb.setScope(item.mode);
            // Bits 16 and 32 are tested on bitField0 directly, which works because build() copies
            // the builder's flags with the same values.
            if ((item.bitField0 & 16) == 16) {
                cb.bitField |= 16;
                cb.version = item.code;
            }
            if ((item.bitField0 & 32) == 32) {
                cb.setCount(item.getPriority());
            }
        }
        return cb;
    }

    public static ChapterBuilder create() {
        return new ChapterBuilder();
    }

    public ChapterBuilder setCount(int i) {
        bitField |= 32;
        count = i;
        return this;
    }

    public ChapterBuilder setScope(Mode mode) {
        scope = Objects.requireNonNull(mode);
        bitField |= 8;
        return this;
    }

    public Item build() {
        Item item = new Item(this, null);
        // Unset fields still carry their defaults, e.g. code gets "1" while bit 16 stays clear;
        // setCount(3) alone yields priority 3 and bitField0 32.
        int i = bitField;
        int i2 = (i & 1) == 1 ? 1 : 0;
        item.title = name;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        item.subtitle = description;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        item.note = subtitle;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        item.mode = scope;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        item.code = version;
        if ((i & 32) == 32) {
            i2 |= 32;
        }
        item.priority = count;
        item.bitField0 = i2;
        return item;
    }
}

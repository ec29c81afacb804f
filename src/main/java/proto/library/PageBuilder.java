/*
 * Builds Summary messages: id becomes width, count height, title label, subtitle caption and scope
 * mode. Setters and clone() record each set field in bitField (1 id, 2 count, 4 title, 8 subtitle,
 * 16 scope), and build() passes those bits to the message's bitField0 unchanged while copying
 * every field value whether set or not.
 */
package proto.library;

import java.util.Objects;

import app.messages.Mode;
import app.messages.Summary;

public final class PageBuilder extends proto.ProtoBuilder<Summary, PageBuilder> {
    public int id;
    public Object title = "";
    public Object subtitle = "";
    public int count;
    public Mode scope = Mode.ORGANIZED_REMOTE;
    public int bitField;

    @Override
    public Object clone() {
        PageBuilder pb = create();
        Summary item = build();
        if (item != Summary.DEFAULT_INSTANCE) {
            if (item.hasWidth())
                pb.setId(item.width);
            if (item.hasHeight()) {
                pb.setCount(item.height);
            }
            if (item.hasLabel()) {
                pb.bitField |= 4;
                pb.title = item.label;
            }
            if (item.hasCaption()) {
                pb.bitField |= 8;
                pb.subtitle = item.caption;
            }
            if (item.hasMode())
                pb.setScope(item.getMode());
        }
        return pb;
    }

    public static PageBuilder create() {
        return new PageBuilder();
    }

    public PageBuilder setCount(int i) {
        bitField |= 2;
        count = i;
        return this;
    }

    public PageBuilder setScope(Mode mode) {
        // A null mode throws NullPointerException before bit 16 is set, so the flag never marks a
        // null scope.
        scope = Objects.requireNonNull(mode);
        bitField |= 16;
        return this;
    }

    public PageBuilder setId(int i) {
        bitField |= 1;
        id = i;
        return this;
    }

    public Summary build() {
        Summary item = new Summary(this, null);
        int i = bitField;
        // Example: setId(7).setScope(m) gives bitField 17, so width 7, mode m, and bitField0 17.
        int i2 = (i & 1) == 1 ? 1 : 0;
        item.width = id;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        item.height = count;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        item.label = title;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        item.caption = subtitle;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        item.mode = scope;
        item.bitField0 = i2;
        return item;
    }
}

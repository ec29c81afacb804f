/*
 * Builds Catalog messages from name, description, scope and a list of Summary entries, with
 * clone() rebuilding the current message and reading its set fields into a new builder. In
 * bitField, bits 1, 2 and 4 mark name, description and scope as set and are copied to the
 * message's flags, while bit 8 marks the entries list as a private mutable copy.
 */
package proto.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.messages.Catalog;
import app.messages.Mode;
import app.messages.Summary;

public final class CatalogBuilder extends proto.ProtoBuilder<Catalog, CatalogBuilder> {
    public Object name = "";
    public Object description = "";
    public Mode scope = Mode.ORGANIZED_REMOTE;
    public List<Summary> entries = Collections.emptyList();
    public int bitField;

    @Override
    public Object clone() {
        CatalogBuilder nb = create();
        Catalog item = build();
        if (item != Catalog.DEFAULT_INSTANCE) {
            if (item.hasTitle()) {
                nb.bitField |= 1;
                nb.name = item.title;
            }
            if (item.hasDescription()) {
                nb.bitField |= 2;
                nb.description = item.description;
            }
            if (item.hasMode())
                nb.setScope(item.mode);
            List<Summary> entries = item.summaryList;
            if (!entries.isEmpty()) {
                if (nb.entries.isEmpty()) {
                    nb.entries = entries;
                    // -9 clears bit 8, so the list adopted from the message is copied before the
                    // builder ever adds to it.
                    nb.bitField &= -9;
                } else {
                    nb.ensureEntriesMutable();
                    nb.entries.addAll(entries);
                }
            }
        }
        return nb;
    }

    public static CatalogBuilder create() {
        return new CatalogBuilder();
    }

    public CatalogBuilder setScope(Mode mode) {
        this.scope = Objects.requireNonNull(mode);
        this.bitField |= 4;
        return this;
    }

    public Catalog build() {
        Catalog ob = new Catalog(this, null);
        int i = bitField;
        // Example: bitField 12 (scope set, owned list) gives i2 = 4; the list is then wrapped
        // read-only and bit 8 cleared so message and builder can share it.
        int i2 = (i & 1) == 1 ? 1 : 0;
        ob.title = name;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        ob.description = description;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        ob.mode = scope;
        if ((bitField & 8) == 8) {
            entries = Collections.unmodifiableList(entries);
            bitField &= -9;
        }
        ob.summaryList = entries;
        ob.bitField0 = i2;
        return ob;
    }

    public final void ensureEntriesMutable() {
        if ((bitField & 8) != 8) {
            entries = new ArrayList<>(entries);
            bitField |= 8;
        }
    }
}

/*
 * Builder for a Bundle2 message whose clone first packs this builder's fields into a fresh Bundle2
 * and then copies back into a new builder only the fields that Bundle2 marks present. Presence
 * travels as bit masks on both sides, but the builder spends bit 32 on list ownership, so the
 * masks are shifted by one place for the last three fields. The items list is merged by content
 * rather than by a bit. clone also changes this builder, because it freezes its items list.
 */
package app.novel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.purchase.Bundle2;
import app.purchase.Detail;

public final class AdInfoBuilder extends ie.MessageBuilder<Bundle2, AdInfoBuilder> {
    /**
     * Builder mask: 1, 2, 4, 8 and 16 mark id, content, type, url and hasMore as set, 32 means
     * items is this builder's own mutable list, and 64, 128 and 256 mark index, extra and
     * extraMore.
     */
    public int bitField;
    public Object id = "";
    public Object content = "";
    public int type;
    public Object url = "";
    public boolean hasMore;
    public List<Detail> items = Collections.emptyList();
    public int index;
    public Object extra = "";
    public Object extraMore = "";

    @Override
    public Object clone() {
        AdInfoBuilder adInfoBuilder = newBuilder();
        Bundle2 bundle = new Bundle2(this, null);
        int toBits = 0;
        // fromBits is read before the items step below clears bit 32, and the later presence tests
        // use this snapshot.
        int fromBits = this.bitField;
        if ((fromBits & 1) == 1) {
            toBits = 1;
        }
        Bundle2.setName(bundle, this.id);
        if ((fromBits & 2) == 2) {
            toBits |= 2;
        }
        Bundle2.setTitle(bundle, this.content);
        if ((fromBits & 4) == 4) {
            toBits |= 4;
        }
        Bundle2.setVersion(bundle, this.type);
        if ((fromBits & 8) == 8) {
            toBits |= 8;
        }
        Bundle2.setDescription(bundle, this.url);
        if ((fromBits & 16) == 16) {
            toBits |= 16;
        }
        Bundle2.setEnabled(bundle, this.hasMore);
        // Wraps an owned list as unmodifiable before the bundle gets it, and clears bit 32 so that
        // any later append copies first.
        if ((this.bitField & 32) == 32) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField &= -33;
        }
        Bundle2.setDetails(bundle, this.items);
        // From here on the bundle bits sit one place lower because items has no presence bit in
        // the bundle: builder 64 becomes 32, 128 becomes 64 and 256 becomes 128.
        if ((fromBits & 64) == 64) {
            toBits |= 32;
        }
        Bundle2.setPriority(bundle, this.index);
        if ((fromBits & 128) == 128) {
            toBits |= 64;
        }
        Bundle2.setCategory(bundle, this.extra);
        if ((fromBits & 256) == 256) {
            toBits |= 128;
        }
        Bundle2.setOwner(bundle, this.extraMore);
        Bundle2.setBitField0(bundle, toBits);
        // The copy-back shifts bits up again for the last three fields. For example, bundle bit 32
        // (priority) sets builder bit 64 and index.
        if (bundle != Bundle2.DEFAULT_INSTANCE) {
            if ((bundle.bitField0 & 1) == 1) {
                adInfoBuilder.bitField |= 1;
                adInfoBuilder.id = Bundle2.getName(bundle);
            }
            if ((bundle.bitField0 & 2) == 2) {
                adInfoBuilder.bitField |= 2;
                adInfoBuilder.content = Bundle2.getTitle(bundle);
            }
            if ((bundle.bitField0 & 4) == 4) {
                int version = bundle.getVersion();
                adInfoBuilder.bitField |= 4;
                adInfoBuilder.type = version;
            }
            if ((bundle.bitField0 & 8) == 8) {
                adInfoBuilder.bitField |= 8;
                adInfoBuilder.url = Bundle2.getDescription(bundle);
            }
            if ((bundle.bitField0 & 16) == 16) {
                boolean enabled = bundle.isEnabled();
                adInfoBuilder.bitField |= 16;
                adInfoBuilder.hasMore = enabled;
            }
            // A fresh builder starts with the shared empty list, so the first branch takes the
            // bundle's list itself and clears bit 32, leaving the list shared and not owned.
            if (!Bundle2.getDetails(bundle).isEmpty()) {
                if (adInfoBuilder.items.isEmpty()) {
                    adInfoBuilder.items = Bundle2.getDetails(bundle);
                    adInfoBuilder.bitField &= -33;
                } else {
                    // Before any append, the list is copied into an ArrayList once and bit 32 is
                    // set, so a shared or unmodifiable list is never written to.
                    if ((adInfoBuilder.bitField & 32) != 32) {
                        adInfoBuilder.items = new ArrayList<>(adInfoBuilder.items);
                        adInfoBuilder.bitField |= 32;
                    }
                    adInfoBuilder.items.addAll(Bundle2.getDetails(bundle));
                }
            }
            if ((bundle.bitField0 & 32) == 32) {
                int priority = bundle.getPriority();
                adInfoBuilder.bitField |= 64;
                adInfoBuilder.index = priority;
            }
            if ((bundle.bitField0 & 64) == 64) {
                adInfoBuilder.bitField |= 128;
                adInfoBuilder.extra = Bundle2.getCategory(bundle);
            }
            if ((bundle.bitField0 & 128) == 128) {
                adInfoBuilder.bitField |= 256;
                adInfoBuilder.extraMore = Bundle2.getOwner(bundle);
            }
        }
        return adInfoBuilder;
    }

    public static AdInfoBuilder newBuilder() {
        return new AdInfoBuilder();
    }
}

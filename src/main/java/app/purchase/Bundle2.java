/*
 * Holds one record of text, number and nested Detail values and converts it to and from the
 * protocol buffer wire format. The MessageReader constructor starts from initFields defaults and
 * fills fields by tag. It sets a presence bit in bitField0 for each non-repeated field it sees and
 * collects field 6 into a read-only Detail list. writeTo first calls getSerializedSize, which
 * caches the total size and turns String text into ByteString, then emits each field whose bit is
 * set plus every Detail. Static get and set helpers reach the public fields directly.
 */
package app.purchase;

import app.codec.stream.BaseMessage;
import app.codec.stream.InputParseException;
import app.novel.AdInfoBuilder;
import app.novel.AdInfoParser;
import app.novel.NovelBase;

import ie.MessageReader;
import com.google.protobuf.ExtensionRegistryLite;
import ie.MessageBuilder;
import ie.MessageWriter;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import ie.MessageParser;
import proto.ProtoParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Bundle2 extends BaseMessage {
    /**
     * Presence bits: 0x1 name, 0x2 title, 0x4 version, 0x8 description, 0x10 enabled, 0x20
     * priority, 0x40 category, 0x80 owner. A field whose bit is clear is neither sized nor
     * written, even if it holds a value; details has no bit.
     */
    public int bitField0;
    /**
     * The text fields name, title, description, category and owner hold either a String or a
     * ByteString; any other type would fail the ByteString cast when sizing or writing.
     */
    public Object name;
    public Object title;
    public int version;
    public Object description;
    public boolean enabled;
    public List<Detail> details;
    public int priority;
    public Object category;
    public Object owner;
    /**
     * -1 means not yet checked, 1 means initialized, and any other value is reported as not
     * initialized.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public static MessageParser<Bundle2> PARSER;
    public static final Bundle2 DEFAULT_INSTANCE;
    
    
    static {
        // PARSER is set first; DEFAULT_INSTANCE is then built without parsing and takes its values
        // from initFields.
        Bundle2.PARSER = new AdInfoParser();
        DEFAULT_INSTANCE = new Bundle2(true);
        Bundle2.DEFAULT_INSTANCE.initFields();
    }
    
    /**
     * initFields is not called, so every data field stays at its Java default (null, 0, false);
     * only the two caches are marked as unset.
     */
    public Bundle2(final MessageBuilder builder, final NovelBase novelBase) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * The flag is not read; no field defaults are set until initFields runs, as the static block
     * does for DEFAULT_INSTANCE.
     */
    public Bundle2(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * Parses one message until tag 0 or a field skipField refuses; fields absent from the input
     * keep their initFields defaults, and a repeated scalar tag overwrites the earlier value.
     */
    public Bundle2(final MessageReader input, final ExtensionRegistryLite extensionRegistry, final NovelBase novelBase) throws InputParseException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // A local flag separate from bitField0: bit 0x20 here only records that this parse has
        // replaced the shared empty details list with its own ArrayList.
        int mutable_bitField0 = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A tag is the field number shifted left three bits plus the wire type: 10 is
                    // field 1 length-delimited, 24 is field 3 varint, and 50 is field 6
                    // length-delimited.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        default: {
                            // Unknown tags are skipped and parsing goes on; a false result from
                            // skipField ends the loop as tag 0 does.
                            if (input.skipField(tag)) {
                                continue;
                            }
                            done = true;
                            continue;
                        }
                        case 10: {
                            this.bitField0 |= 0x1;
                            this.name = input.readBytes();
                            continue;
                        }
                        case 18: {
                            this.bitField0 |= 0x2;
                            this.title = input.readBytes();
                            continue;
                        }
                        case 24: {
                            this.bitField0 |= 0x4;
                            this.version = input.readInt32();
                            continue;
                        }
                        case 34: {
                            this.bitField0 |= 0x8;
                            this.description = input.readBytes();
                            continue;
                        }
                        case 40: {
                            this.bitField0 |= 0x10;
                            this.enabled = input.readBool();
                            continue;
                        }
                        case 50: {
                            // The list from initFields is Collections.emptyList, which rejects
                            // add, so a fresh ArrayList is made on the first field-6 element;
                            // later ones append in wire order.
                            if ((mutable_bitField0 & 0x20) != 0x20) {
                                this.details = new ArrayList<Detail>();
                                mutable_bitField0 |= 0x20;
                            }
                            this.details.add((Detail)input.readMessage(Detail.PARSER, extensionRegistry));
                            continue;
                        }
                        // Tag 56 is field 7; priority uses bit 0x20 of bitField0, which is
                        // unrelated to the details flag of the same value in mutable_bitField0.
                        case 56: {
                            this.bitField0 |= 0x20;
                            this.priority = input.readInt32();
                            continue;
                        }
                        case 66: {
                            this.bitField0 |= 0x40;
                            this.category = input.readBytes();
                            continue;
                        }
                        case 74: {
                            this.bitField0 |= 0x80;
                            this.owner = input.readBytes();
                            continue;
                        }
                    }
                }
                catch (InputParseException e) {
                    throw e;
                }
                catch (IOException e2) {
                    throw new InputParseException(e2.getMessage());
                }
            }
            catch (Throwable t) {
                // the list read so far is frozen before the failure propagates
                if ((mutable_bitField0 & 0x20) == 0x20) {
                    this.details = Collections.unmodifiableList((List<? extends Detail>)this.details);
                }
                throw t;
            }
        }
        // On a normal end the list is wrapped read-only; if no field 6 arrived, details stays the
        // empty list from initFields.
        if ((mutable_bitField0 & 0x20) == 0x20) {
            this.details = Collections.unmodifiableList((List<? extends Detail>)this.details);
        }
    }
    
    /**
     * Resets values to empty text, zero, false and an empty list but leaves bitField0 and the
     * caches alone, so these defaults are not written unless their bits are set.
     */
    public final void initFields() {
        this.name = "";
        this.title = "";
        this.version = 0;
        this.description = "";
        this.enabled = false;
        this.details = Collections.emptyList();
        this.priority = 0;
        this.category = "";
        this.owner = "";
    }
    
    @Override
    public final boolean isInitialized() {
        // No field is checked, so the first call at -1 stores 1 and returns true.
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized != -1) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final MessageWriter output) throws IOException {
        // The result is unused; the call fills the size cache and converts String text fields
        // before any bytes are written.
        final int n = this.memoizedSerializedSize;
        if (n == -1) {
            this.getSerializedSize();
        }
        if ((this.bitField0 & 0x1) == 0x1) {
            Object o = this.name;
            ByteString lazyStringValue;
            if (o instanceof String) {
                lazyStringValue = ByteString.copyFromUtf8((String)o);
                this.name = lazyStringValue;
            }
            else {
                lazyStringValue = (ByteString)o;
            }
            output.writeBytes(1, lazyStringValue);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            Object o2 = this.title;
            ByteString lazyStringValue2;
            if (o2 instanceof String) {
                lazyStringValue2 = ByteString.copyFromUtf8((String)o2);
                this.title = lazyStringValue2;
            }
            else {
                lazyStringValue2 = (ByteString)o2;
            }
            output.writeBytes(2, lazyStringValue2);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            output.writeInt32(3, this.version);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            Object o3 = this.description;
            ByteString lazyStringValue3;
            if (o3 instanceof String) {
                lazyStringValue3 = ByteString.copyFromUtf8((String)o3);
                this.description = lazyStringValue3;
            }
            else {
                lazyStringValue3 = (ByteString)o3;
            }
            output.writeBytes(4, lazyStringValue3);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            output.writeBool(5, this.enabled);
        }
        // Each element is written as field 6 in list order, whatever bitField0 holds; an empty
        // list writes nothing.
        for (int i = 0; i < this.details.size(); ++i) {
            output.writeMessage(6, this.details.get(i));
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            output.writeInt32(7, this.priority);
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            Object o4 = this.category;
            ByteString lazyStringValue4;
            if (o4 instanceof String) {
                lazyStringValue4 = ByteString.copyFromUtf8((String)o4);
                this.category = lazyStringValue4;
            }
            else {
                lazyStringValue4 = (ByteString)o4;
            }
            output.writeBytes(8, lazyStringValue4);
        }
        if ((this.bitField0 & 0x80) == 0x80) {
            Object o5 = this.owner;
            ByteString lazyStringValue5;
            if (o5 instanceof String) {
                lazyStringValue5 = ByteString.copyFromUtf8((String)o5);
                this.owner = lazyStringValue5;
            }
            else {
                lazyStringValue5 = (ByteString)o5;
            }
            output.writeBytes(9, lazyStringValue5);
        }
    }
    
    @Override
    public int getSerializedSize() {
        // A computed size is returned as is; nothing in this class sets the cache back to -1.
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int computeBytesSize = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            Object o = this.name;
            ByteString lazyStringValue;
            if (o instanceof String) {
                lazyStringValue = ByteString.copyFromUtf8((String)o);
                this.name = lazyStringValue;
            }
            else {
                lazyStringValue = (ByteString)o;
            }
            // Each present field adds tag size plus encoded value: a 5-character ASCII name adds 1
            // tag byte, 1 length byte and 5 data bytes, 7 in all.
            computeBytesSize = 0 + CodedOutputStream.computeBytesSize(1, lazyStringValue);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            Object o2 = this.title;
            ByteString lazyStringValue2;
            if (o2 instanceof String) {
                lazyStringValue2 = ByteString.copyFromUtf8((String)o2);
                this.title = lazyStringValue2;
            }
            else {
                lazyStringValue2 = (ByteString)o2;
            }
            computeBytesSize += CodedOutputStream.computeBytesSize(2, lazyStringValue2);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            computeBytesSize += CodedOutputStream.computeInt32Size(3, this.version);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            Object o3 = this.description;
            ByteString lazyStringValue3;
            if (o3 instanceof String) {
                lazyStringValue3 = ByteString.copyFromUtf8((String)o3);
                this.description = lazyStringValue3;
            }
            else {
                lazyStringValue3 = (ByteString)o3;
            }
            computeBytesSize += CodedOutputStream.computeBytesSize(4, lazyStringValue3);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            // A bool takes one value byte, so enabled adds the 1-byte tag for field 5 plus 1,
            // giving 2.
            computeBytesSize += CodedOutputStream.computeTagSize(5) + 1;
        }
        for (int i = 0; i < this.details.size(); ++i) {
            computeBytesSize += MessageWriter.computeMessageSize(6, this.details.get(i));
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            computeBytesSize += CodedOutputStream.computeInt32Size(7, this.priority);
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            Object o4 = this.category;
            ByteString lazyStringValue4;
            if (o4 instanceof String) {
                lazyStringValue4 = ByteString.copyFromUtf8((String)o4);
                this.category = lazyStringValue4;
            }
            else {
                lazyStringValue4 = (ByteString)o4;
            }
            computeBytesSize += CodedOutputStream.computeBytesSize(8, lazyStringValue4);
        }
        if ((this.bitField0 & 0x80) == 0x80) {
            Object o5 = this.owner;
            ByteString lazyStringValue5;
            if (o5 instanceof String) {
                lazyStringValue5 = ByteString.copyFromUtf8((String)o5);
                this.owner = lazyStringValue5;
            }
            else {
                lazyStringValue5 = (ByteString)o5;
            }
            computeBytesSize += CodedOutputStream.computeBytesSize(9, lazyStringValue5);
        }
        // Stores and returns the total; with no bits set and no details the size is 0.
        return this.memoizedSerializedSize = computeBytesSize;
    }
    
    public static AdInfoBuilder newBuilder() {
        return AdInfoBuilder.newBuilder();
    }
    
    /**
     * These static setters assign the field and return the given value; they change neither
     * bitField0 nor the cached size, so the value is written only if its bit is also set through
     * setBitField0.
     */
    public static int setVersion(final Bundle2 message, final int version) {
        message.version = version;
        return version;
    }
    
    public static Object getName(final Bundle2 message) {
        return message.name;
    }
    
    public static Object setName(final Bundle2 message, final Object name) {
        message.name = name;
        return name;
    }
    
    /**
     * The list is stored as given, without the read-only wrapper parsing applies, and each element
     * is written as field 6.
     */
    public static List setDetails(final Bundle2 message, final List details) {
        message.details = details;
        return details;
    }
    
    /**
     * Parses through PARSER, which has to be a ProtoParser for the cast to succeed; otherwise
     * ClassCastException is thrown.
     */
    public static Bundle2 parseFrom(final InputStream stream) throws java.io.IOException {
        return (Bundle2) ((ProtoParser) PARSER).parseFrom(stream);
    }
    
    public static boolean setEnabled(final Bundle2 message, final boolean enabled) {
        message.enabled = enabled;
        return enabled;
    }
    
    public static int setPriority(final Bundle2 message, final int priority) {
        message.priority = priority;
        return priority;
    }
    
    public static Object getTitle(final Bundle2 message) {
        return message.title;
    }
    
    public static Object setTitle(final Bundle2 message, final Object title) {
        message.title = title;
        return title;
    }
    
    /**
     * Replaces all presence bits at once: setBitField0(m, 0x1 | 0x4) makes writeTo emit only name
     * (field 1) and version (field 3), plus any details.
     */
    public static int setBitField0(final Bundle2 message, final int bitField0) {
        message.bitField0 = bitField0;
        return bitField0;
    }
    
    public static Object getDescription(final Bundle2 message) {
        return message.description;
    }
    
    public static Object setDescription(final Bundle2 message, final Object description) {
        message.description = description;
        return description;
    }
    
    public static Object setCategory(final Bundle2 message, final Object category) {
        message.category = category;
        return category;
    }
    
    /**
     * Returns the stored list itself, which is read-only after parsing; setDetails is needed to
     * put in a changeable list.
     */
    public static List getDetails(final Bundle2 message) {
        return message.details;
    }
    
    public static Object getCategory(final Bundle2 message) {
        return message.category;
    }
    
    public static Object setOwner(final Bundle2 message, final Object owner) {
        message.owner = owner;
        return owner;
    }
    
    public static Object getOwner(final Bundle2 message) {
        return message.owner;
    }
    
    public int getPriority() {
        return this.priority;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public int getVersion() {
        return this.version;
    }
}

/*
 * Message parser whose partial-parse hook builds a Detail directly from the coded input and
 * extension registry, passing null as the third constructor argument.
 */
package app.novel;

import com.google.protobuf.ExtensionRegistryLite;

import app.purchase.Detail;

public final class ZoneInfoParser extends ie.AbstractMessageParser {
    @Override
    public Object parsePartialFrom(ie.MessageReader codedInput, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return new Detail(codedInput, extensionRegistry, null);
    }
}

/*
 * Message parser whose partial-parse hook builds a Bundle2 directly from the coded input and
 * extension registry, passing null as the third constructor argument.
 */
package app.novel;

import com.google.protobuf.ExtensionRegistryLite;

import app.purchase.Bundle2;

public final class AdInfoParser extends ie.AbstractMessageParser {
    @Override
    public Object parsePartialFrom(ie.MessageReader codedInput, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return new Bundle2(codedInput, extensionRegistry, null);
    }
}

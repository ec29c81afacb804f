package app.novel;

import app.purchase.Detail;

/**
 * Parses one Detail message from the coded input using the given registry.
 */
public final class ZoneInfoParser extends ie.c_2 {
    @Override
    public Object a(ie.e_2 codedInput, ie.g_2 extensionRegistry) throws java.io.IOException {
        return new Detail(codedInput, extensionRegistry, null);
    }
}

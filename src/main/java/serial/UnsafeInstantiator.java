/*
 * An instantiator that never creates anything: every construct call throws
 * UnsupportedOperationException naming the class.
 */
package serial;

import text.StringUtils;

public final class UnsafeInstantiator extends ObjectInstantiator {
    public <T> T construct(Class<T> manglerData) {
        throw new UnsupportedOperationException(StringUtils.concat("Cannot allocate ", manglerData));
    }
}

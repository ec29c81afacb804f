/*
 * Base for strategies that create an instance of a given class. checkInstantiable throws
 * UnsupportedOperationException, naming the class, when the class is an interface or abstract; the
 * reflective subclasses call it before invoking their method.
 */
package serial;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import text.StringUtils;

public abstract class ObjectInstantiator {
    public abstract <T> T construct(Class<T> manglerData) throws InvocationTargetException, IllegalAccessException;

    public static void checkInstantiable(Class<?> manglerData) {
        int modifiers = manglerData.getModifiers();
        // Interfaces are tested first because an interface's modifiers also carry the abstract
        // bit, so this order picks the more precise message.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(StringUtils.newBuilder("Interface can't be instantiated! Interface name: ").append(manglerData.getName()).toString());
        } else if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(StringUtils.newBuilder("Abstract class can't be instantiated! Class name: ").append(manglerData.getName()).toString());
        }
    }
}

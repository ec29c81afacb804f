/*
 * Builds instances by invoking a static method with the target class and Object.class as
 * arguments, after rejecting interfaces and abstract classes.
 */
package serial;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectMethodInstantiator extends ObjectInstantiator {
    public final Method method;

    public ObjectMethodInstantiator(Method method) {
        this.method = method;
    }

    public <T> T construct(Class<T> manglerData) throws InvocationTargetException, IllegalAccessException {
        ObjectInstantiator.checkInstantiable(manglerData);
        return (T) this.method.invoke(null, manglerData, Object.class);
    }
}

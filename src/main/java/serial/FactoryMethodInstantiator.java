/*
 * Builds instances by calling a stored method reflectively on a given factory object, with the
 * target class as the only argument, after rejecting interfaces and abstract classes.
 */
package serial;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FactoryMethodInstantiator extends ObjectInstantiator {
    public final Method method;
    public final Object factory;

    public FactoryMethodInstantiator(Method method, Object factory) {
        this.method = method;
        this.factory = factory;
    }

    public <T> T construct(Class<T> manglerData) throws InvocationTargetException, IllegalAccessException {
        ObjectInstantiator.checkInstantiable(manglerData);
        // Failures surface as InvocationTargetException or IllegalAccessException, and the cast to
        // T is unchecked.
        return (T) this.method.invoke(this.factory, manglerData);
    }
}

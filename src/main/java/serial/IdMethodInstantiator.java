/*
 * Builds instances by calling a static method reflectively with the target class and a fixed int
 * id, after rejecting interfaces and abstract classes.
 */
package serial;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class IdMethodInstantiator extends ObjectInstantiator {
    public final Method method;
    public final int id;

    public IdMethodInstantiator(Method method, int id) {
        this.method = method;
        this.id = id;
    }

    public <T> T construct(Class<T> manglerData) throws InvocationTargetException, IllegalAccessException {
        ObjectInstantiator.checkInstantiable(manglerData);
        // The null receiver requires the method to be static; the id is boxed to an Integer for
        // invoke.
        return (T) this.method.invoke(null, manglerData, id);
    }
}

package translucent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Stands in for the hidden Activity.TranslucentConversionListener: when the system reports the
 * end of the conversion (onTranslucentConversionComplete(boolean drawComplete)), the callback gets
 * that result. Object's own methods answer as for a plain object.
 */
public class TranslucentHandler implements InvocationHandler {
    public final TranslucentCallback callback;

    public TranslucentHandler(TranslucentCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object's methods must not reach the callback, since collections and logging call equals,
        // hashCode and toString on proxies.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    // Identity equality, matching the identity hash below.
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "TranslucentHandler@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        boolean success = false;
        // Any other call counts as the completion; a missing or non-Boolean first argument reports
        // false.
        if (args != null && args.length > 0 && args[0] instanceof Boolean) {
            success = (Boolean) args[0];
        }
        if (callback != null) {
            callback.onResult(success);
        }
        // Null serves as the result of the void listener method.
        return null;
    }
}

package app.novel.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type for JSON parsing: a subclass of GenericType&lt;X&gt; holds X in type.
 */
public abstract class GenericType<T> {
    public final Type type;

    protected GenericType() {
        // Needs a direct subclass with a concrete argument. For example, new
        // GenericType<List<Book>>() {} holds List<Book>.
        Type superclass = getClass().getGenericSuperclass();
        // A raw subclass throws here.
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("GenericType needs a type argument");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}

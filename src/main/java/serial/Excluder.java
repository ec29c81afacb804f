/*
 * A Gson TypeAdapterFactory that decides, per raw class, whether values of that class are skipped.
 * A class is excluded outright when its Since or Until annotation falls outside a set version,
 * when it is a non-static member class while inner classes are off, or when it is anonymous or
 * local. Strategy lists can also skip a class in one direction. Skipped types get a
 * LazyTypeAdapter; all other types get null, so Gson keeps searching its other factories.
 */
package serial;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class Excluder implements TypeAdapterFactory, Cloneable {
    public static final Excluder DEFAULT = new Excluder();

    /**
     * -1.0 means no version is set, so Since and Until are not checked.
     */
    public double version = -1.0D;
    /**
     * 136 is 128 plus 8, the java.lang.reflect.Modifier bits for TRANSIENT and STATIC.
     */
    public int modifiers = 136;
    public boolean serializeInnerClasses = true;
    public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
    public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();
    public boolean requireExpose;

    public Object clone() {
        try {
            return (Excluder) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch cannot be reached.
            throw new AssertionError(e);
        }
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        boolean excludeClass = excludeClass(rawType);
        boolean skipDeserialize = excludeClass || matchesStrategy(rawType, true);
        boolean skipSerialize = excludeClass || matchesStrategy(rawType, false);
        // Returning null tells Gson that this factory does not handle the type.
        return (!skipDeserialize && !skipSerialize) ? null : new LazyTypeAdapter(this, skipSerialize, skipDeserialize, gson, type);
    }

    public final boolean excludeClass(Class<?> clazz) {
        if (version != -1.0D && !isValidVersion(clazz.getAnnotation(Since.class), clazz.getAnnotation(Until.class))) {
            return true;
        }

        if (!serializeInnerClasses && isInnerClass(clazz)) {
            return true;
        }

        return isAnonymousOrLocal(clazz);
    }

    public final boolean isValidVersion(Since since, Until until) {
        // With version 2.0, Since 3.0 fails here. Until 2.0 fails below because Until needs a
        // strictly greater value. Since 2.0 together with Until 2.5 passes.
        if (since != null && since.value() > version) {
            return false;
        }

        return until == null || until.value() > version;
    }

    public final boolean isInnerClass(Class<?> clazz) {
        // Modifier bit 8 is STATIC, so only non-static member classes count as inner.
        return clazz.isMemberClass() && ((clazz.getModifiers() & 8) == 0);
    }

    public final boolean isAnonymousOrLocal(Class<?> clazz) {
        // Enum types are never treated as anonymous or local, which keeps enum constants that have
        // bodies, and so compile to anonymous subclasses, from being excluded.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    public final boolean matchesStrategy(Class<?> clazz, boolean serialize) {
        List<ExclusionStrategy> list = serialize ? serializationStrategies : deserializationStrategies;
        for (ExclusionStrategy e : list) {
            // The first strategy that skips the class settles the answer; an empty list skips
            // nothing.
            if (e.shouldSkipClass(clazz)) return true;
        }
        return false;
    }
}

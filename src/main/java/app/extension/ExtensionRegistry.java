package app.extension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.inject.ObjectFactory;

/**
 * Collects the objects that registered factories supply. Each getInstance() call hands out its
 * own registry, so the lists of two callers are never mixed.
 */
public final class ExtensionRegistry {
    private final List<ObjectFactory> factories = new ArrayList<ObjectFactory>();

    public static ExtensionRegistry getInstance() {
        // Because each call makes a new registry, factories registered on one instance are never
        // seen by another.
        return new ExtensionRegistry();
    }

    public void register(ObjectFactory factory) {
        // A null factory is ignored.
        if (factory != null) {
            factories.add(factory);
        }
    }

    /**
     * The objects of every factory in registration order; a factory that supplies a collection
     * adds its elements.
     */
    public List<Object> getAll() {
        List<Object> all = new ArrayList<Object>();
        for (ObjectFactory factory : factories) {
            // Every factory is called again on each getAll. A null value is skipped, and a
            // collection adds its elements one level deep, nulls included.
            Object value = factory.get();
            if (value instanceof Collection) {
                all.addAll((Collection<?>) value);
            } else if (value != null) {
                all.add(value);
            }
        }
        return all;
    }
}

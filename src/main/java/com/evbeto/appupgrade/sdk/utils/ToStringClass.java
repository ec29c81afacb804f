/*
 * Builds toString by reflection. It walks from the runtime class up to, but not including,
 * ToStringClass, and lists each non-static field as name=value, subclass fields first, for example
 * "Foo{a=1, b=null}".
 */
package com.evbeto.appupgrade.sdk.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the value objects: toString lists the instance fields of the class and its parents.
 */
public abstract class ToStringClass {

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        boolean first = true;
        for (Class<?> c = getClass(); c != null && c != ToStringClass.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                // Needed to read private fields. A field that still cannot be read is skipped, and
                // no separator is added for it.
                f.setAccessible(true);
                try {
                    sb.append(first ? "" : ", ").append(f.getName()).append('=').append(f.get(this));
                    first = false;
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return sb.append('}').toString();
    }
}

// Stand-in for the Pangle (CSJ) ad SDK bridge, which no registry serves: builds a ValueSet held in a map.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public class ValueSetBuilder {
    public static final ValueSet EMPTY_VALUES = new ValueSetBuilder().build();

    private final SparseArray<Object> values = new SparseArray<>();

    public static ValueSetBuilder create() {
        return new ValueSetBuilder();
    }

    public ValueSetBuilder add(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        final SparseArray<Object> v = values.clone();
        return new ValueSet() {
            private Object get(int key) {
                return v.get(key);
            }

            @Override
            public boolean booleanValue(int key) {
                Object o = get(key);
                return o instanceof Boolean && (Boolean) o;
            }

            @Override
            public int intValue(int key) {
                Object o = get(key);
                return o instanceof Number ? ((Number) o).intValue() : 0;
            }

            @Override
            public long longValue(int key) {
                Object o = get(key);
                return o instanceof Number ? ((Number) o).longValue() : 0L;
            }

            @Override
            public float floatValue(int key) {
                Object o = get(key);
                return o instanceof Number ? ((Number) o).floatValue() : 0f;
            }

            @Override
            public double doubleValue(int key) {
                Object o = get(key);
                return o instanceof Number ? ((Number) o).doubleValue() : 0d;
            }

            @Override
            public String stringValue(int key) {
                Object o = get(key);
                return o == null ? null : String.valueOf(o);
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object o = get(key);
                return type.isInstance(o) ? type.cast(o) : null;
            }

            @Override
            public boolean containsKey(int key) {
                return v.indexOfKey(key) >= 0;
            }

            @Override
            public int size() {
                return v.size();
            }

            @Override
            public boolean isEmpty() {
                return v.size() == 0;
            }
        };
    }
}

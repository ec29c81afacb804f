// Stand-in for the Pangle (CSJ) ad SDK bridge, which no registry serves: values keyed by number.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    boolean booleanValue(int key);

    int intValue(int key);

    long longValue(int key);

    float floatValue(int key);

    double doubleValue(int key);

    String stringValue(int key);

    <T> T objectValue(int key, Class<T> type);

    boolean containsKey(int key);

    int size();

    boolean isEmpty();
}

// Stand-in for the Pangle (CSJ) ad SDK bridge, which no registry serves: an object that answers numbered calls.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    <T> T call(int id, ValueSet values, Class<T> type);

    ValueSet values();
}

// Stand-in for the Pangle (CSJ) mediation SDK, which no registry serves: builds a ValueSet of numbered values.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

public class MediationValueSetBuilder {
    private final ValueSetBuilder builder = ValueSetBuilder.create();

    public static MediationValueSetBuilder create() {
        return new MediationValueSetBuilder();
    }

    public MediationValueSetBuilder add(int key, Object value) {
        builder.add(key, value);
        return this;
    }

    public ValueSet build() {
        return builder.build();
    }
}

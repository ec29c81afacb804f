// Stand-in for the MSA device-id SDK, which no registry serves: the listener that receives the ids.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}

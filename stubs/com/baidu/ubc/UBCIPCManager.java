// Stand-in for the UBC statistics SDK, which no registry serves: there is no remote process to register with.
package com.baidu.ubc;

public final class UBCIPCManager {
    public static boolean remoteServiceAdded;

    private UBCIPCManager() {
    }

    public static void addUBCRemoteService() {
        remoteServiceAdded = true;
    }
}

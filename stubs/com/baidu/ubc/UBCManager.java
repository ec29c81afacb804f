// Stand-in for the UBC statistics SDK, which no registry serves: a service the host hands out by SERVICE_REFERENCE; events stay on the device.
package com.baidu.ubc;

import java.util.Map;

public interface UBCManager {
    String SERVICE_REFERENCE = "ubc.UBCManager";

    void onEvent(String id, String value);

    void onEvent(String id, Map<String, String> values);

    Flow beginFlow(String id);

    Flow beginFlow(String id, int option);

    void setDefaultConfig(DefaultConfig config);
}

// Stand-in for the Pangle (CSJ) ad SDK bridge, which no registry serves: the members the app's ad code calls, no network.
package com.bykv.vk.openvk.api.proto;

public class Caller {
}

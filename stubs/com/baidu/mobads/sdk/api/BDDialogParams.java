// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class BDDialogParams {
    public static class Builder {
        public com.baidu.mobads.sdk.api.BDDialogParams build() { return new com.baidu.mobads.sdk.api.BDDialogParams(); }
        public com.baidu.mobads.sdk.api.BDDialogParams.Builder setDlDialogAnimStyle(int animStyle) { return this; }
        public com.baidu.mobads.sdk.api.BDDialogParams.Builder setDlDialogType(int dialogType) { return this; }
    }
}

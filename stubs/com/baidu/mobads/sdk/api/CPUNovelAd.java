// Stand-in for the Baidu Mobads SDK, which no registry serves: a novel content unit that keeps its request and listener, no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class CPUNovelAd {
    public final Context context;
    public final String appSid;
    public final CPUWebAdRequestParam param;
    public final CpuNovelListener listener;

    public CPUNovelAd(Context context, String appSid, CPUWebAdRequestParam param, CpuNovelListener listener) {
        this.context = context;
        this.appSid = appSid;
        this.param = param;
        this.listener = listener;
    }

    public interface CpuNovelListener {
        void onAdImpression();

        void onAdClick();

        void onReadTime(long readTimeMs);
    }
}

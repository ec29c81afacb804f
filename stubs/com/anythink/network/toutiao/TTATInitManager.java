// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.network.toutiao;

public class TTATInitManager {
    public static com.anythink.network.toutiao.TTATInitManager getInstance() { if (sInstance == null) { sInstance = new TTATInitManager(); } return sInstance; }
    public void setIsOpenDirectDownload(boolean isOpenDirectDownload) {  }
    private static TTATInitManager sInstance;
}

package readerhelper;

import app.novel.home.VipInfo;

/**
 * The member (VIP) state of the signed-in user, and what the server added to it.
 */
public class VipState {
    public VipInfo vipInfo;
    public String extra;

    public boolean isVip() {
        return vipInfo != null && vipInfo.isVip;
    }
}

package readerhelper;

import app.novel.ShowConfig;
import app.novel.home.VipInfo;

/**
 * The member (VIP) state of the signed-in user, and what the server added to it.
 */
public class VipState {
    public VipInfo vipInfo;
    public String extra;
    /** The ad-free grant that came with the state (FreeInfo.noAdAuth). */
    public ShowConfig noAdAuth;

    /**
     * Replaces any earlier grant; passing null clears it.
     */
    public void setConfig(ShowConfig noAdAuth) {
        this.noAdAuth = noAdAuth;
    }

    public boolean isVip() {
        // Without member info the user counts as not a member.
        return vipInfo != null && vipInfo.isVip;
    }
}

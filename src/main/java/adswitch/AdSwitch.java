package adswitch;

/** Whether the pirated reader shows ads: the "showAd" flag that the page hands over when it opens the reader. */
public class AdSwitch {
    private static final AdSwitch INSTANCE = new AdSwitch();

    /**
     * False until the page sets it, so ads stay off by default.
     */
    public boolean showAd;

    public static AdSwitch getInstance() {
        return INSTANCE;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }
}

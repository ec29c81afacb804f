package adrequest;

/**
 * An ad request together with the answer it got; a group of inner ads holds up to two slots, shown
 * side by side when pairStyle is set.
 */
public class AdRequestParams {
    public AdResponseData responseData;
    /** Non-empty when the two slots are shown side by side. */
    public String pairStyle;
    /**
     * Either slot may be null when the group holds fewer than two ads.
     */
    public AdResponseData firstSlot;
    public AdResponseData secondSlot;
}

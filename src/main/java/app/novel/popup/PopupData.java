package app.novel.popup;

/**
 * What a login-bonus popup shows: its two images, and whether the user chose the gift or has
 * already adopted the one-day offer (which decide the popup's type).
 */
public class PopupData {
    /**
     * These two flags decide the popup's type.
     */
    public boolean giftSelected;
    public boolean oneDayAdopted;
    public String giftImageUrl;
    public String defaultImageUrl;
}

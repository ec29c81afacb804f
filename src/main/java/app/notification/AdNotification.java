package app.notification;

/**
 * A notification that the reader shows as a dialog: its title, text, the link it opens and its
 * icon.
 */
public class AdNotification {
    /**
     * All fields start null and are not checked here.
     */
    public String title;
    public String content;
    public String linkUrl;
    public String iconUrl;
}

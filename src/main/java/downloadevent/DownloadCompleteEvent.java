package downloadevent;

/**
 * Posted when a book download finishes; gid names the book.
 */
public class DownloadCompleteEvent {
    public String gid;

    public DownloadCompleteEvent(String gid) {
        this.gid = gid;
    }
}

package downloadevent;

import handler.TypedJob;
import notify.DownloadCompleteManager;

/**
 * Notes each finished book download for the reader session.
 */
public class DownloadCompleteHandler implements TypedJob<DownloadCompleteEvent> {
    @Override
    public void run(DownloadCompleteEvent event) {
        // A null event is ignored; a null gid is still passed on.
        if (event != null) {
            DownloadCompleteManager.getInstance().onComplete(event.gid);
        }
    }
}

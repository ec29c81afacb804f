package novel.sdk.core.ui.reader.ad;

import java.io.Serializable;

/**
 * The request of the reward video an ad container leads to; it travels with the container in the
 * intent that opens the video page.
 */
public class AdVideoRequest implements Serializable {
    /**
     * A fixed id, so a request serialized into an intent still reads back after compatible changes
     * to the class.
     */
    private static final long serialVersionUID = 1L;
}

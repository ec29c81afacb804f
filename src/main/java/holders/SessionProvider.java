/*
 * Offers getSession, which always returns null instead of a ChapterContent.
 */
package holders;

import app.purchase.ChapterContent;

public class SessionProvider {
    public ChapterContent getSession() {
        return null;
    }
}

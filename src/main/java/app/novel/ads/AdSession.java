/*
 * Constructs a session object; the constructor keeps neither string argument.
 */
package app.novel.ads;

public class AdSession {
    public AdSession(String gid2, String queryWord) {
    }
}

/*
 * Download URL paired with its size. toString prints only the URL.
 */
package app.novel;

public class OfflineUrlInfo {
    public String url;
    public long size;

    @Override
    public String toString() {
        return "OfflineUrlInfo [mUrl=" + url + "]";
    }
}

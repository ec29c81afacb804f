package download;

/**
 * What an ad's app download needs, as the ad code fills it in: the app's name and icon, its
 * package, where to download it (downloadUrl, else backupUrl, else the landing page) and the ad's
 * ids and extras for the reports. Callers set the names they know; the others stay null.
 */
public class AdDownloadInfo {
    public String appName;
    public String name;
    public String source;
    public String adName;
    public String userImg;
    public String packageName;
    public String apkName;
    public String deepLink;
    public String docId;
    public String downloadUrl;
    public String backupUrl;
    public String landingUrl;
    public String linkUrl;
    public String sid;
    public String trackInfo;
    public String adExtra;
    public String extraInfo;
    /** Text of the download button, when the ad gives one. */
    public String buttonText;

    /** The app's name: appName, else name, else source. */
    public String getTitle() {
        // e.g. appName null and name "Reader" give "Reader".
        return firstNonEmpty(appName, name, source);
    }

    /** The package of the app: packageName, else apkName. */
    public String getPackage() {
        // null as the third choice makes the result null when both names are missing.
        return firstNonEmpty(packageName, apkName, null);
    }

    /** Where the app is downloaded from: downloadUrl, else backupUrl, else landingUrl. */
    public String getUrl() {
        return firstNonEmpty(downloadUrl, backupUrl, landingUrl);
    }

    /**
     * An empty string counts as missing, so "" is never returned; when all three are missing the
     * result is null.
     */
    private static String firstNonEmpty(String a, String b, String c) {
        if (a != null && !a.isEmpty()) {
            return a;
        }
        if (b != null && !b.isEmpty()) {
            return b;
        }
        return c != null && !c.isEmpty() ? c : null;
    }
}

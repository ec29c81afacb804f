package flags;

import android.content.Context;

/**
 * What the host tells the SDK about itself: tags and ids for requests, the parameters appended to
 * the SDK's page URLs and the cookie hand-over to the web view.
 */
public interface SdkConfig {
    String getSdkTag();

    /**
     * Returns the page URL with the host's parameters; stopLoading is handed to the host as given.
     */
    String buildSdkParams(String url, boolean stopLoading);

    void syncCookie(String url, String cookie, boolean stopLoading);

    String getTnType(Context context);

    String getExtra();

    String getPackageName();

    String getUserId(Context appContext);

    String getDeviceId(Context appContext);

    String getAppKey();

    String getChannel(Context appContext);
}

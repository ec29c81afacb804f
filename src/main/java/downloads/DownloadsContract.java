/*
 * Builds content URIs whose authority is the app's package name followed by ".downloads".
 */
package downloads;

import android.net.Uri;
import android.provider.BaseColumns;

import app.context.AppContext;

import text.StringUtils;

public abstract class DownloadsContract implements BaseColumns {


    public static final Uri myDownloadsUri = Uri.parse(StringUtils.newBuilder("content://")
            .append(AppContext.getContext().getPackageName()).append(".downloads/my_downloads").toString());

    static {
        Uri.parse(StringUtils.newBuilder("content://")
                .append(AppContext.getContext().getPackageName()).append(".downloads/all_downloads").toString());
        AppContext.getContext().getPackageName();
        AppContext.getContext().getPackageName();
    }
}

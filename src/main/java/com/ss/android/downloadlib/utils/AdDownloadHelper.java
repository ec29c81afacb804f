/*
 * A static facade: each method passes its arguments unchanged to the matching AdDownloadFactory
 * method and returns its AdDownloadModel. The sources can be a Uri, a URL, a name, download
 * extras, an AdModel or an AdInfo. canHandle asks the factory whether a URL is supported, and the
 * two createFromModel overloads differ only in taking a context and URL or a tag.
 */
package com.ss.android.downloadlib.utils;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.model.AdInfo;
import com.ss.android.downloadad.api.model.AdModel;
import com.ss.android.downloadlib.addownload.model.AdDownloadModel;
import com.ss.android.downloadlib.addownload.model.DownloadExtra;

public class AdDownloadHelper {

    public static AdDownloadModel createFromUri(Context context, Uri uri){
        return AdDownloadFactory.createFromUri(context, uri);
    }

    public static AdDownloadModel createFromUrl(Context context, String url){
        return AdDownloadFactory.createFromUrl(context, url);
    }

    public static boolean canHandle(Context context, String url){
        return AdDownloadFactory.canHandle(context, url);
    }

    public static AdDownloadModel createFromName(Context context, String name){
        return AdDownloadFactory.createFromName(context, name);
    }

    public static AdDownloadModel createWithExtras(Context context, DownloadExtra downloadExtra, String url){
        return AdDownloadFactory.createWithExtras(context, downloadExtra, url);
    }

    public static AdDownloadModel createFromModel(Context context, String url, AdModel adModel) {
        return AdDownloadFactory.createFromModel(context, url, adModel);
    }

    public static AdDownloadModel createFromModel(final String tag, @NonNull AdModel model){
        return AdDownloadFactory.createFromModel(tag, model);
    }

    public static AdDownloadModel createFromAdInfo(@NonNull final AdInfo info, String extra, String tag){
        return AdDownloadFactory.createFromAdInfo(info, extra, tag);
    }
}

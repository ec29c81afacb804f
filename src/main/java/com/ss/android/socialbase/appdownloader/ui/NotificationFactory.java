package com.ss.android.socialbase.appdownloader.ui;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Factory for notification builders.
 */
public interface NotificationFactory {

    /**
     * Builds a notification builder.
     *
     * @param context      caller context.
     * @param channelId    notification channel id.
     * @return builder to use for notification.
     */
    NotificationCompat.Builder createNotificationBuilder(Context context,
                                                          String channelId);
}

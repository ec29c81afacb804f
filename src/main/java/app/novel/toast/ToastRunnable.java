/*
 * When run, builds a toast through NovelAdUtils, wraps it with 5000 in a TimedToast that replaces
 * the shared NovelAdUtils.adManager, gives the toast a ToastContentView and then shows it through
 * adManager. The view's picture is the reader config's night or day field, picked by
 * NightModeUtils, or null when there is no config.
 */
package app.novel.toast;

import app.novel.ShowConfig;

import android.content.Context;
import android.widget.Toast;

import app.novel.act.TimedToast;

import app.novel.reader.ReaderStateHolder;

import novel.adauth.AdAuthPresenter;

import novel.adauth.NovelAdUtils;

import app.runtime.NightModeUtils;

import app.core.base.ui.widget.notice.ToastContentView;

public final class ToastRunnable implements Runnable {
    public final Context context;

    @Override
    public void run() {
        Context context = this.context;
        Toast createToast = NovelAdUtils.createToast(context);
        NovelAdUtils.adManager = new TimedToast(createToast, 5000);
        ShowConfig showConfig = ReaderStateHolder.state.config;
        createToast.setView(new ToastContentView(context, showConfig == null ? null : NightModeUtils.isActive() ? showConfig.noAdauthPicNight : showConfig.noAdauthPic, true, new AdAuthPresenter(this)));

        NovelAdUtils.adManager.show();
    }

    public ToastRunnable(Context context) {
        this.context = context;
    }
}

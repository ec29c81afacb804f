package tasks;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.reader.ReaderManager;
import app.reader.misc.ReaderLog;
import bridge.AdBridge;
import reader.model.ChapterExtra;
import reader.page.holder.AdViewHolder;
import reader.util.ThreadUtils;
import reader2.ResultCallback;

/**
 * Fills the operate banner page: once the book's chapter extra data is there, the bridge builds
 * the banner view from it and the view replaces the holder's content (on the UI thread).
 */
public class AdBindTask implements ResultCallback<ChapterExtra> {
    public final AdViewHolder holder;

    public AdBindTask(AdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(int code, String message) {
        // Errors are only logged, and the page keeps what it shows.
        ReaderLog.logDebugWithTag("AdViewHolder", "bind operate banner onError:" + code + "-" + message);
    }

    @Override
    public void onResult(final ChapterExtra result) {
        // No extra data means no banner, and the holder keeps its current content.
        if (result == null || TextUtils.isEmpty(result.extra)) {
            return;
        }
        // Results may arrive off the UI thread, and views may be changed only on it.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup itemView = (ViewGroup) holder.itemView;
                AdBridge adBridge = ReaderManager.getInstance(itemView.getContext()).launcher;
                // Without a bridge, or below when it builds no view, the page stays as it is.
                if (adBridge == null) {
                    return;
                }
                View banner = adBridge.getReaderView("get_lite_reader_ad_banner_view", result.extra);
                if (banner == null) {
                    return;
                }
                // A view can have only one parent.
                if (banner.getParent() instanceof ViewGroup) {
                    ((ViewGroup) banner.getParent()).removeView(banner);
                }
                // Cleared first so the banner replaces the old content instead of joining it.
                itemView.removeAllViews();
                itemView.addView(banner);
            }
        });
    }
}

/*
 * Opens a recommended book's URL as a sub page when its row is clicked.
 */
package app.novel.comments;

import android.content.Context;
import android.view.View;

import app.novel.detail.NovelJavaScriptInterface;

public class RecommendClickListener implements View.OnClickListener {
    public final RecommendBookViewHolder holder;
    public final String url;

    public RecommendClickListener(RecommendBookViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The context is read at click time, so one set on the holder after construction still
        // counts; a null context makes the click do nothing.
        Context context = holder.context;
        if(context != null){
            new NovelJavaScriptInterface(context, null).openSubPage(url);
        }
    }
}

/*
 * Forwards every click to the static onWriteCommentClick of the write-comment activity it holds,
 * ignoring which view was clicked.
 */
package app.novel.tasks;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

/**
 * 把写评论页的点击交给页面处理
 */

public class WriteCommentClickListener implements View.OnClickListener {
    public final DiscoveryNovelWriteCommentActivity activity;

    public WriteCommentClickListener(DiscoveryNovelWriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DiscoveryNovelWriteCommentActivity.onWriteCommentClick(activity);
    }
}

package app.novel.tasks;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.example.novelaarmerge.R;

import text.StringUtils;

/**
 * A task that updates the comment title text in DiscoveryNovelCommentActivity.
 */
public class CommentTitleUpdater implements Runnable {
    /**
     * The activity whose title is updated.
     */
    public final DiscoveryNovelCommentActivity activity;

    /**
     * The constructor.
     * @param activity The DiscoveryNovelCommentActivity object.
     */
    public CommentTitleUpdater(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the title from the string resource followed by the bracketed count; read the count
     * again on each run so the title reflects the latest value.
     */
    @Override
    public void run() {
        /** Formated comment count string, in the form of "(15)". */
        String formatedCommentCount = StringUtils.newBuilder("(")
                .append(DiscoveryNovelCommentActivity.getCommentCount(this.activity))
                .append(")").toString();
        // Counts above 999 replace the built "(N)" text, so the title never shows more than three
        // digits, e.g. 1200 becomes "(999+)".
        if (DiscoveryNovelCommentActivity.getCommentCount(this.activity) > 999) {
            formatedCommentCount = "(999+)";
        }

        // Sets the new title text.
        DiscoveryNovelCommentActivity.getTitleView(this.activity).setText(
                // Comment title
                this.activity.getString(R.string.novel_all_comment)
                // Comment count, in the form of "(15)"
                + formatedCommentCount);
    }

}

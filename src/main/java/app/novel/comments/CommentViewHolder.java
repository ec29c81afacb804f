/*
 * Binds one comment row. bindView looks up the row's child views and applies fixed resource
 * colors, and bindItem then writes a CommentItem's fields into those views. bindView has to run
 * first, since bindItem uses the view fields it sets.
 */
package app.novel.comments;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class CommentViewHolder extends BaseCardView {
    public NovelContainerImageView userImageView;
    public TextView userNameView;
    public TextView contentView;
    public TextView timeView;
    public TextView upNumView;
    public TextView replyNumView;
    public BdBaseImageView replyIconView;

    @Override
    public void bindView(ViewGroup container) {
        // Without a container or context there is nothing to look up, so the holder is marked
        // uninitialized and no view fields are set.
        if(null == container || null == container.getContext()) {
            initialized = false;
            return;
        }
        this.container = container;
        userImageView = (NovelContainerImageView) (container
                .findViewById(R.id.comment_user_image));
        // The avatar frame and the divider are only styled here, so they stay local variables
        // instead of fields.
        BdBaseImageView userImageFrame = (BdBaseImageView) (container
                .findViewById(R.id.comment_user_frame));
        userNameView = (TextView) (container.findViewById(R.id.comment_user_name));
        contentView = (TextView) (container.findViewById(R.id.comment_content));
        timeView = (TextView) (container.findViewById(R.id.comment_time));
        upNumView = (TextView) (container.findViewById(R.id.comment_up_num));
        replyNumView = (TextView) (container.findViewById(R.id.comment_reply_num));
        replyIconView = (BdBaseImageView) container.findViewById(R.id.novel_comment_reply_icon);
        View divider = container.findViewById(R.id.divider);
        // The styling below calls methods on every looked-up view, so the layout must contain each
        // of these ids.
        initialized = true;

        // Colors come from the container's own resources each time bindView runs.
        Resources resources = container.getContext().getResources();
        this.container.setBackgroundColor(resources.getColor(
                    R.color.novel_color_ffffff));
        userImageFrame.setImageDrawable(resources.getDrawable(R.drawable.novel_comment_user_image_frame));
        userNameView.setTextColor(resources.getColor(
                    R.color.novel_color_405b95));
        contentView.setTextColor(resources.getColor(
                    R.color.novel_color_999999_text3));
        timeView.setTextColor(resources.getColor(
                    R.color.novel_color_999999_text3));
        upNumView.setTextColor(resources.getColor(
                    R.color.novel_color_999999_text3));
        replyNumView.setTextColor(resources.getColor(
                    R.color.novel_color_999999_text3));
        divider.setBackgroundColor(resources.getColor(
                R.color.novel_color_eeeeee));
    }

    /**
     * Shows one comment in the row; false when the row or the comment can't be bound.
     */
    public boolean bindItem(CommentItem item) {
        if (!canBind(item)) {
            return false;
        }
        userNameView.setText(item.userName);
        contentView.setText(item.content);
        timeView.setText(item.createTime);
        // Counts are shown as parsed, so an item whose count was not all digits shows "0".
        upNumView.setText(item.upCount);
        replyNumView.setText(item.replyCount);
        // An empty or missing icon URL leaves the image view as it is, so a reused row can keep an
        // earlier avatar.
        if (userImageView != null && item.userIcon != null && item.userIcon.length() > 0) {
            userImageView.setImageURI(item.userIcon);
        }
        return true;
    }
}

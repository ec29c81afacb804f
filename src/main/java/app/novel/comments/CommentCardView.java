/*
 * Fills the last-page comment card from a CommentSection. initViews must run first: it stores the
 * container, looks up the header title, the subtitle and the two buttons, applies colours and sets
 * initialized, which bindData's canBind check requires. bindData inflates up to three comment
 * rows, or an empty-state prompt, just below the title. It then sets the title, subtitle and
 * button actions according to the section type: "1", "2" or anything else. Each click listener
 * gets this card and reads its context and gid when tapped.
 */
package app.novel.comments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import novel.ui.NovelUtils;

public class CommentCardView extends BaseCardView {
    public TextView titleView;
    public TextView subtitleView;

    public TextView allCommentsButton;
    public TextView writeCommentButton;

    /**
     * Holders for the rows added by the latest bindData call. The list is cleared and refilled on
     * each call.
     */
    public List<CommentViewHolder> commentItems = new ArrayList<CommentViewHolder>();


    public void initViews(ViewGroup container) {
        // With no container or no context the card stays uninitialized, so a later bindData
        // returns early.
        if(container == null || container.getContext() == null){
            initialized = false;
            return;
        }
        this.container = container;
        titleView = (TextView) container.findViewById(R.id.comment_header_title);
        subtitleView = (TextView) container.findViewById(R.id.comment_header_subtitle);
        allCommentsButton = (TextView) container.findViewById(R.id.comment_button_all_comments);
        writeCommentButton = (TextView) container.findViewById(R.id.comment_button_write_comment);
        initialized = true;
        Resources resource = this.container.getContext().getResources();
        container.setBackgroundColor(resource.getColor(R.color.novel_color_ffffff));
        titleView.setTextColor(resource.getColor(R.color.novel_color_333333));
        subtitleView.setTextColor(resource.getColor(R.color.novel_color_999999));
        allCommentsButton.setTextColor(resource.getColor(R.color.novel_color_999999));
        // The arrow drawable needs explicit bounds, because setCompoundDrawables draws nothing for
        // a drawable whose bounds are empty.
        Drawable drawable = resource.getDrawable(R.drawable.novel_last_page_triangle);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        allCommentsButton.setCompoundDrawablePadding(resource.getDimensionPixelOffset(R.dimen.novel_dimens_5dp));
        allCommentsButton.setCompoundDrawables(null, null, drawable, null);
        writeCommentButton.setTextColor(resource.getColor(R.color.novel_color_333333));
        writeCommentButton.setBackground(resource.getDrawable(R.drawable.novel_private_prompt_update_bg));
    }

    public void bindData(ParseResult result) {
        if(!canBind(result)){
            return;
        }
        Context context = container.getContext();
        if(context == null){
            return;
        }

        // Only a CommentSection has the fields read below, so other result types are ignored.
        if(!(result instanceof CommentSection)){
            return;
        }
        if (commentItems == null) {
            commentItems = new ArrayList<CommentViewHolder>();
        }
        CommentViewHolder holder = null;

        CommentSection dataSection = (CommentSection)result;
        String type = dataSection.type;
        // A missing type is treated as "0", which selects the default branch at the end of this
        // method.
        if(TextUtils.isEmpty(type)){
            type = "0";
        }
        // Shows at most three rows. Five parsed items give len 3, two give 2, and none switches to
        // the empty-state view.
        int len = 3;//默认为3
        if (len > dataSection.items.size()) {
            len = dataSection.items.size();
        }
        // Resets the holder list so it holds only the rows from this call.
        commentItems.clear();//清空
        if (len > 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < len; i++) {
                ViewGroup layout = null;
                CommentItem item = null;
                if (i < dataSection.items.size()) {
                    item = dataSection.items.get(i);
                }
                if (item != null) {
                    // Inflated without attaching (false) so it can be inserted at a chosen index
                    // on the next line.
                    layout = (ViewGroup) inflater.inflate(R.layout.novel_lastpage_single_comment_layout, container, false);
                    // Every row goes to index 1, just after the title, so each new row pushes the
                    // earlier ones down. CommentSection stores items in reverse JSON order. JSON
                    // entries A, B, C become items C, B, A, which are inserted in that order and
                    // end up on screen as A, B, C. With more than three JSON entries, the last
                    // three are shown.
                    container.addView(layout, 1);//第一个位置为title
                    holder = new CommentViewHolder();
                    holder.bindView(layout);
                    // Texts and listeners are set only when the holder reports a successful bind.
                    // The holder is added to commentItems either way.
                    boolean bindSuccess = holder.bindItem(item);
                    if(bindSuccess){
                        Context holderContext =  holder.container.getContext();
                        if(null != holderContext){
                            // defaultValue holds the section type copied in by
                            // CommentSection.parse. "1" marks a row that shows a reply count and
                            // opens its thread when clicked.
                            boolean isTieba = "1".equals(item.defaultValue);
                            holder.userNameView.setText(item.userName);
                            holder.contentView.setText(item.content);
                            holder.upNumView.setText(NovelUtils.formatReadCount(holderContext, item.upCount));
                            String time = NovelUtils.formatCommentTime(holder.container.getContext(), item.createTime);
                            // The time is set only when formatting yields text; otherwise the view
                            // keeps its layout default.
                            if (!TextUtils.isEmpty(time)) {
                                holder.timeView.setText(time);
                            }
                            if (!TextUtils.isEmpty(item.userIcon)) {
                                // 直接使用userIcon加载，不经过拼接处理
                                holder.userImageView.setImageURI(item.userIcon);
                            }
                            String command = item.command;
                            if(isTieba){
                                holder.replyNumView.setVisibility(View.VISIBLE);
                                holder.replyIconView.setVisibility(View.VISIBLE);
                                holder.replyNumView.setText(NovelUtils.formatReadCount(holderContext, item.replyCount));
                                holder.container.setOnClickListener(new TiebaThreadClickListener(holder,command,holderContext));
                            } else {
                                // Other rows hide the reply count and icon and have no click
                                // action.
                                holder.replyNumView.setVisibility(View.GONE);
                                holder.replyIconView.setVisibility(View.GONE);
                                holder.container.setOnClickListener(null);
                            }
                        }
                    }
                    // Copies the card's host context, which the click listeners use; it is not
                    // necessarily the container's context used above for formatting.
                    holder.context = this.context;
                    commentItems.add(holder);
                }
            }
        } else {//无数据
            // With no items, a write-comment prompt view takes the rows' place, also just after
            // the title.
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.discovery_novel_write_comment_card, container, false);
            if (view != null) {
                // Errors while styling, such as a child view that is not found, are caught and
                // printed, so the prompt is still added.
                try {
                    View comment = (View) view.findViewById(R.id.comment);
                    comment.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_ffffff));
                    TextView tips = (TextView) view.findViewById(R.id.tips);
                    tips.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_999999));
                } catch(Throwable t) {
                    t.printStackTrace();
                }
            }
            container.addView(view, 1);//第一个位置为title
        }

        titleView.setText(dataSection.title);

        // Type "1": the subtitle joins the formatted follow count and total count with their
        // suffixes and a slash. For example, followNum "12" and totalNum "340" become the two
        // formatted counts around "/". "More" runs listCommand through the app bridge, and "write"
        // goes through the plugin check with infoCommand.
        if(type.equals("1")){
            titleView.setText(context.getResources().getString(R.string.novel_comment_title_tieba));
            String follow = context.getResources().getString(R.string.novel_comment_follow_num_suffix);
            String total = context.getResources().getString(R.string.novel_comment_total_num_suffix);
            String followAndTotalInfo = NovelUtils.formatReadCount(context, dataSection.followNum) + follow
                    + "/"
                    + NovelUtils.formatReadCount(context, dataSection.totalNum) + total;
            subtitleView.setText(followAndTotalInfo);
            String moreText = context.getResources().getString(R.string.novel_comment_goto_tieba);
            allCommentsButton.setText(moreText);
            allCommentsButton.setOnClickListener(new TiebaClickListener(CommentCardView.this, dataSection.listCommand));
            writeCommentButton.setOnClickListener(new PluginCheckClickListener(CommentCardView.this, dataSection.infoCommand, context));
        } else if(type.equals("2")){
            this.titleView.setText(context.getResources().getString(R.string.novel_comment_title_searchbox));
            this.subtitleView.setVisibility(View.GONE);
            this.allCommentsButton.setVisibility(View.GONE);
            this.writeCommentButton.setText(context.getResources().getString(R.string.novel_comment_web_more));
            this.writeCommentButton.setOnClickListener(new WebCommentClickListener(CommentCardView.this, dataSection));

        } else {
            this.titleView.setText(context.getResources().getString(R.string.novel_comment_title_searchbox));
            subtitleView.setVisibility(View.GONE);
            String moreText = context.getResources().getString(R.string.novel_comment_more);
            allCommentsButton.setText(moreText);
            allCommentsButton.setOnClickListener(new ReadOverCommentClickListener(CommentCardView.this));
            writeCommentButton.setOnClickListener(new WriteCommentClickListener(CommentCardView.this));
        }


    }

}

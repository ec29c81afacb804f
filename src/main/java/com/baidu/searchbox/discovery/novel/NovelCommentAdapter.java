/*
 * Shows a list of comment records (Endpoint objects) as list rows, with name, content, praise
 * count and publish time, and handles praising a comment. getView inflates a row or reuses a
 * recycled one, keeps its child views in a ViewHolder stored as the row's tag, then calls
 * bindView. bindView decides whether the praise container accepts clicks. When it does,
 * PraiseClickListener plays an animation and then hands the click to the listener set through
 * setPraiseClickListener. setPraisedIds must be called before any row binds, since bindView reads
 * praisedIds for every row.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import novel.ui.NovelUtils;
import novel.util.NovelActivityUtils;

import app.purchase.Endpoint;
import app.novel.ui.toast.ToastBuilder;

/**
 * 评论Adapter
 */
public class NovelCommentAdapter extends BaseAdapter {

    /**
     * One instance serves every row; the clicked row is identified by the comment token that
     * bindView stores on the container's tag.
     */
    public final PraiseClickListener praiseListener = new PraiseClickListener();
    /**
     * 全部数据
     */
    public List<Endpoint> items = new ArrayList<Endpoint>();
    /**
     * Tokens of comments already praised; must be non-null before binding, because bindView calls
     * contains on it for every row.
     */
    public Set<String> praisedIds;
    public String userName;
    public LayoutInflater inflater;
    public OnClickListener praiseClickListener;
    /**
     * A no-op listener, used so that blocked containers and whole rows take clicks without doing
     * anything, and so that a recycled container stops carrying praiseListener.
     */
    public OnClickListener emptyClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };


    public NovelCommentAdapter(Context mContext) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setPraiseClickListener(OnClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    /***
     * 设置当前帐号用户名，不能操作自己
     */
    public void setUserName(String username) {
        this.userName = username;
    }

    public void setItems(List<Endpoint> items) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show on the
        // next bind.
        this.items = items;
    }

    public void setPraisedIds(Set<String> praisedIds) {
        this.praisedIds = praisedIds;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list contents shift.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only new rows get a holder; a recycled row already carries one as its tag, which
        // bindView depends on.
        if (view == null) {
            view = inflater.inflate(R.layout.novel_comment_list_item, parent, false);
            ViewHolder vh = new ViewHolder();
            vh.praiseContainer = (LinearLayout) view.findViewById(R.id.comment_praise_container);
            vh.content = (TextView) view.findViewById(R.id.commentContent);
            vh.praiseNumber = (TextView) view.findViewById(R.id.comment_praise_number);
            vh.publishTime = (TextView) view.findViewById(R.id.publish_time);
            vh.username = (TextView) view.findViewById(R.id.username);
            vh.logo = (ImageView) view.findViewById(R.id.coment_logo);
            view.setTag(vh);
        }
        bindView(position, view);

        return view;
    }

    public final void bindView(int position, View view) {
        ViewHolder vh = (ViewHolder) view.getTag();
        Endpoint item = items.get(position);
        vh.username.setText(item.name);
        vh.content.setText(item.address);
        // Praise is blocked in three cases: no logged-in user (empty name), the user's own
        // comment, or a token already in praisedIds. Example: userName "a" and item.name "a" gives
        // a greyed, non-clickable container.
        if (TextUtils.isEmpty(userName) || TextUtils.equals(userName, item.name) || praisedIds.contains(item.token)) {
            // Inside the blocked case, an already-praised comment keeps the animated icon and
            // colour, so it looks different from one that is blocked for other reasons.
            if (praisedIds.contains(item.token)) {
                vh.logo.setImageResource(R.drawable.comment_praise_handle_anim);
                vh.praiseNumber.setTextColor(NovelUtils.getResourceColor(R.color.novel_comment_forbid_praise_anim));
            } else {
                vh.logo.setImageResource(R.drawable.comment_praise_handle);
                vh.praiseNumber.setTextColor(NovelUtils.getResourceColor(R.color.novel_comment_forbid_praise));
            }
            vh.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_forbid_bg);
            vh.praiseNumber.setText(String.valueOf(item.port));
            // Needed because a recycled row may still hold praiseListener from an earlier
            // clickable item.
            vh.praiseContainer.setOnClickListener(emptyClickListener);
        } else {
            vh.praiseNumber.setTextColor(NovelUtils.getResourceColor(R.color.novel_comment_clickable_praise));
            vh.praiseContainer.setBackgroundResource(R.drawable.comment_praise_number_bg_selector);
            vh.praiseNumber.setText(String.valueOf(item.port));
            vh.praiseContainer.setOnClickListener(praiseListener);
            // Resets the icon, since a recycled row may still show the praised drawable.
            vh.logo.setImageResource(R.drawable.comment_praise_handle);
        }
        vh.publishTime.setText(item.protocol);
        // Lets whoever handles the click read the comment's token from the clicked container.
        vh.praiseContainer.setTag(R.id.novel_comment_id, item.token);
        view.setOnClickListener(emptyClickListener);
    }

    static class ViewHolder {
        public ImageView logo;
        public TextView username;
        public TextView content;
        public TextView praiseNumber;
        public TextView publishTime;
        public LinearLayout praiseContainer;

        public ViewHolder() {
        }
    }


    /**
     * 点赞监听事件
     *
     * <p/>
     * 评论Item点赞按钮点击监听事件
     */
    private class PraiseClickListener implements OnClickListener {

        @Override
        public void onClick(final View view) {
            Context context = view.getContext().getApplicationContext();
            // When offline, only a toast is shown; icon, colour and listener stay as they were.
            if (!NovelActivityUtils.isNetworkConnected()) {
                ToastBuilder.create(view.getContext(), R.string.novel_net_error).show(false);
            } else {
                // The clicked view is the praise container, so the icon and count are found among
                // its children.
                final ImageView logoView = (ImageView) view.findViewById(R.id.coment_logo);
                logoView.setImageResource(R.drawable.comment_praise_handle_anim);
                final TextView numberView = (TextView) view.findViewById(R.id.comment_praise_number);
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.novel_praise_animation);
                animation.setAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs only after the animation ends, so the colour changes after the icon
                        // animation has played.
                        numberView.setTextColor(NovelUtils.getResourceColor(R.color.novel_comment_forbid_praise_anim));

                        if (praiseClickListener != null) {
                            praiseClickListener.onClick(view);
                            // Stops further taps on this container from praising again. If no
                            // external listener is set, the container stays clickable.
                            view.setOnClickListener(emptyClickListener);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                logoView.startAnimation(animation);
            }
        }
    }
}

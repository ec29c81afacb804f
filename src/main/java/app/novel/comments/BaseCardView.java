/*
 * Base for the last-page cards. It keeps the host context, the book's gid string, the card's root
 * container and an initialized flag that subclasses set during view setup. canBind checks that
 * flag, the parse result and the container before any data is bound. getGroupId gives click
 * listeners a positive id, or 0 as a signal to do nothing.
 */
package app.novel.comments;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.example.novelaarmerge.R;


public abstract class BaseCardView  {

    public Context context;
    public String gid;
    public ViewGroup container;


    /**
     * 是否要显示卡片
     */
    public boolean initialized;

    /** Each card finds its own views; the base only keeps the container. */
    public void bindView(ViewGroup container) {
        this.container = container;
    }

    /**
     * Returns true only when initialized is set, result is non-null with success true, and
     * container has a context.
     */
    public boolean canBind(ParseResult result){
        if(!initialized){
            return false;
        }
        if(result==null || !result.success){
            return false;
        }

        if(container==null || container.getContext() == null){
            return false;
        }
        return true;
    }

    /**
     * gid 转换为long型，无效时返回0
     */
    public long getGroupId() {
        // An empty or null gid returns 0 without parsing. A parsed value that is not positive also
        // yields 0.
        long mGroupId = 0;
        if (TextUtils.isEmpty(gid)) {
            return mGroupId;
        }
        mGroupId = account.NovelUtils.parseLongOrDefault(gid);
        if (mGroupId > 0) {
            return mGroupId;
        }
        return 0;
    }

    /**
     * Adds a full-width line one pixel high. container must already be set, because the colour is
     * read through its context.
     */
    public void addDivider(ViewGroup layout){
        View divider = new View(container.getContext());
        divider.setBackgroundColor(container.getContext().getResources().getColor(R.color.novel_template_content_line_light));
        layout.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }
}

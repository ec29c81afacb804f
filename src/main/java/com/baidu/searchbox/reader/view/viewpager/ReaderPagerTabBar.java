/*
 * Lays out the tab titles of a chapter panel as a RelativeLayout: a close icon pinned to the
 * right, and one TextView per ChapterSortHeader placed by left margins derived from the screen
 * width. addTab always ensures the close icon exists first. The child order is therefore the icon,
 * then the first tab wrapped in its own RelativeLayout, then later tabs added directly. Selection
 * lives in each TextView's selected flag, which selectTab sets by matching header ids. onDraw then
 * restyles every tab's colour and weight from its header and the reader's colour profile.
 */
package com.baidu.searchbox.reader.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import reader2.ReaderHost;

import java.util.ArrayList;
import java.util.List;

import app.reader.menu.ReaderUtility;
import app.reader.controller.ReaderController;
import novel.ui.NovelUtils;
import app.reader.data.AdDelegateHolder;
import chapter.ChapterSortHeader;

/**
 * A TabBar, which containing some tab TextViews.
 */
public class ReaderPagerTabBar extends RelativeLayout {
    // 是否已经添加关闭按钮
    public boolean closeButtonAdded = false;
    /**
     * Read only in onDraw, where it decides whether the selected tab is drawn bold.
     */
    public boolean boldWhenSelected = false;
    /**
     * Holds every tab TextView in the order added, including the wrapped first one. onDraw and
     * selectTab walk this list rather than the children, so wrapping does not hide a tab from
     * them.
     */
    public List<TextView> textViews = new ArrayList<>(2);
    /**
     * Null until setCloseListener is given a non-null listener. Until then, close clicks do
     * nothing.
     */
    public CloseListener closeListener;
    /**
     * Null until addCloseButton runs, and setCloseImgResource ignores calls before that.
     */
    public ImageView closeImage;

    public ReaderPagerTabBar(Context context) {
        super(context);
    }

    public ReaderPagerTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderPagerTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The flag makes this run once, so repeated addTab calls never add a second icon.
     */
    public final void addCloseButton() {
        if (closeButtonAdded) { // 如果已经添加了
            return;
        }
        // 从资源文件获取close按钮
        closeImage = new ImageView(getContext());
        closeImage.setClickable(true);
        closeImage.setImageResource(R.drawable.bdreader_chapter_menu_close);
        // The button wraps its content here. It is pinned to the right edge and centred
        // vertically.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.setMargins(0, 0, 0, 0);
        closeImage.setLayoutParams(layoutParams);
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so a listener set after the button was added
                // still receives clicks.
                if (getCloseListener(ReaderPagerTabBar.this) != null) {
                    getCloseListener(ReaderPagerTabBar.this).onClose();
                }
            }
        });
        addView(closeImage);
        closeButtonAdded = true;
    }

    /**
     * Adds a tab to this tab bar.
     *
     * @param header the new tab for this host.
     */
    @SuppressWarnings("deprecation")
    public void addTab(ChapterSortHeader header) {
        // The close icon is added first, which makes it child 0 and is why getChildCount below is
        // 1 for the first tab.
        addCloseButton(); // 添加关闭按钮
        TextView textView = new TextView(getContext());
        textView.setText(header.title);
        textView.setId(header.id);
        textView.setTag(header);// 记录header
        // Uses pixel units because getDimensionPixelSize already converts the header's dimension
        // to pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(header.textSizeRes));// 设置文字大小
        // These initial colours only last until onDraw, which sets each tab's colour again from
        // its header.
        textView.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
        textViews.add(textView);

        // Each tab is a quarter of the screen wide. On a 1080 screen, width is 540 and tabs are
        // 270 wide. The first tab spans 135 to 405 and later tabs span 675 to 945, so each is
        // centred in its half of the screen.
        int width = AdDelegateHolder.getScreenWidth(getContext()) / 2;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        textView.setGravity(Gravity.CENTER);// 文本内容居中显示
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width/2, height);
        // Only the tab whose title equals this literal gets the sort icon, placed to the right of
        // its text with 6px between them.
        if (header.title.equals("目录")) {
            Drawable itemDrawable = ReaderUtility.getResDrawable("novel_chapter_sort_icon");
            textView.setCompoundDrawablePadding(6);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, itemDrawable, null);
        }
        // The header keeps a reference to its own view, and the view keeps the header as its tag.
        // Both onDraw and selectTab rely on that tag.
        header.tabView = textView;
        // The count is taken before this tab is added and includes the close icon. So 1 means this
        // is the first tab, and anything larger means a later tab.
        int count = getChildCount();
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = width / 4;
        // Every tab after the first gets the same right-half margin.
        if(count > 1){
            layoutParams.leftMargin = width * 5 / 4;
            textView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }
        // The first tab sits in a quarter-screen RelativeLayout with its wrap-content text centred
        // inside. Later tabs use the quarter-width params directly and rely on centred gravity.
        if (count == 1) {
            RelativeLayout cLayout = new RelativeLayout(getContext());
            addView(cLayout, layoutParams);
            RelativeLayout.LayoutParams tvLayParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tvLayParams.addRule(CENTER_IN_PARENT );
            cLayout.addView(textView, tvLayParams);
        }else {
            addView(textView, layoutParams);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Styling is reapplied on every draw, so changes to selection or to the colour profile
        // show up at the next invalidate.
        for(int i = 0; i < textViews.size(); i++) {
            View view = textViews.get(i);
            if (view instanceof TextView) {
                boolean isNight = false;
                // Night colours are used only when a controller exists and its profile equals this
                // literal.
                ReaderController controller = (ReaderController) ReaderHost.instance;
                if(controller != null && controller.getColorProfile().equals("defaultDark")){
                    isNight = true;
                }
                // Each tab's tag must be the ChapterSortHeader set by addTab. A selected tab uses
                // the header's selected colour, bold only when boldWhenSelected is set. Unselected
                // tabs use the dark or normal colour and are always drawn at normal weight.
                if (view.isSelected()) {
                    int selectColor = ((ChapterSortHeader)view.getTag()).selectedTextColorRes;
                    ((TextView) view).setTextColor(getResources().getColor(selectColor));
                    if(boldWhenSelected){
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }else{
                        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                } else {
                    int textColor;
                    if(isNight){
                        textColor = ((ChapterSortHeader)view.getTag()).darkColorRes;
                    }else{
                        textColor = ((ChapterSortHeader)view.getTag()).textColorRes;
                    }
                    ((TextView) view).setTextColor(getResources().getColor(textColor));
                    ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Return the total tab view count of this tab host.
     *
     * @return the total tab view count.
     */
    public int getTabCount() {
        // Counts only the wrapper RelativeLayout and direct TextView children, so the close icon
        // is excluded. After two addTab calls the children are the icon, a RelativeLayout and a
        // TextView, giving 2.
        int count = 0;
        for (int i=0; i< getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                count++;
            }
            if(getChildAt(i) instanceof RelativeLayout){
                count ++;
            }
        }
        return count;
    }

    /**
     * Sets the specified tab view to be selected
     *
     */
    public void selectTab(int tabIndex) {
        // tabIndex is compared with each header's id, not with its list position, so callers
        // passing pager positions rely on the ids matching those positions.
        for (int i = 0; i < textViews.size(); i++) {
            View view = textViews.get(i);
            if (view instanceof TextView) {
                ChapterSortHeader header = (ChapterSortHeader) view.getTag();
                if (header.id == tabIndex) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
        // Invalidating makes onDraw restyle the tabs for the new selection.
        invalidate();
    }

    public interface CloseListener {
        void onClose();
    }

    public void setCloseListener(CloseListener listener) {
        // A null argument is ignored, so once set, the listener cannot be cleared through this
        // method.
        if (listener != null) {
            closeListener = listener;
        }
    }

    public static CloseListener getCloseListener(ReaderPagerTabBar tabBar) {
        return tabBar.closeListener;
    }

    public void setCloseImgResource(int resId) {
        if (closeImage != null) {
            closeImage.setImageResource(resId);
        }
    }

    /**
     * Returns the live list itself, so changes made by callers affect onDraw and selectTab.
     */
    public List<TextView> getTextViews() {
        return textViews;
    }

    public void setBoldWhenSelected(boolean bold){
        boldWhenSelected = bold;
    }

}

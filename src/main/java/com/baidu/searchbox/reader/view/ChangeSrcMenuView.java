/*
 * Builds and drives the panel for switching the current chapter to another source.
 * getFooterContentView inflates the layout, stores the child views in fields, creates the adapter
 * and attaches the list footer. So it must run before applyTheme, setSourceList, setChapterTitle
 * or setComplexLink, which use those fields without checks. The four show methods switch between
 * loading, error, source list and composite link text, keeping one pane visible at a time.
 * resetReadingState keeps the panel's day or night mode in step with the global ReaderController's
 * color profile. Listeners built with this view can read the reload listener and the link text
 * through the static accessors.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import readerui.ComplexLinkClickListener;
import readerui.ComplexLinkLongClickListener;
import readerui.FooterClickListener;
import readerui.ReloadClickListener;
import app.reader.controller.ReaderController;
import util.CidUtils;
import reader2.ReaderHost;

public class ChangeSrcMenuView extends BMenuView {

    /**
     * Created in getFooterContentView and null before that, which is why initColors and
     * setMenuClickListener check it.
     */
    public ChangeSrcAdapter adapter;

    /**
     * The Day branch of applyTheme uses colorChapterTitle, colorAdapterPrimary,
     * colorAdapterSecondary and colorLinkDay; the other branch uses colorTitleDim, the two Alt
     * colors and colorLinkNight.
     */
    public int colorChapterTitle;
    public int colorTitleDim;
    public int colorAdapterPrimary;
    public int colorAdapterPrimaryAlt;
    public int colorAdapterSecondary;
    public int colorAdapterSecondaryAlt;
    public int colorLinkDay;
    public int colorLinkNight;

    public TextView chapterTitleView;
    public ListView chapterListView;
    public View loadingView;
    public View errorView;
    public TextView errorReloadButton;
    public TextView errorDetailTitle;
    public TextView compositeLinkTextView;

    /**
     * The last value passed to setComplexLink; showLinkView puts it into compositeLinkText, and
     * other code reads it through complexLinkOf.
     */
    public String complexLink;
    public ScrollView compositeLinkScrollView;
    public TextView compositeLinkText;
    /**
     * Created once in getFooterContentView; setComplexLink later removes it from the list or adds
     * it back.
     */
    public View footerView2;


    /**
     * Changed only by setReloadListener with a non-null value, so it stays null until then.
     */
    public View.OnClickListener reloadListener;

    public ChangeSrcMenuView(Context context) {
        super(context);
        // The adapter is still null here, so initColors only fills the color fields.
        initColors();
    }

    public ChangeSrcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors();
    }

    public ChangeSrcMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initColors();
    }

    // Static accessors for this view's state.
    public static View.OnClickListener reloadListenerOf(ChangeSrcMenuView view) {
        // Returns null until setReloadListener has received a non-null listener.
        return view.reloadListener;
    }

    public static String complexLinkOf(ChangeSrcMenuView view) {
        return view.complexLink;
    }

    public final void initColors() {
        colorChapterTitle = getResources().getColor(R.color.eeeeee);
        colorTitleDim = getResources().getColor(R.color.ff999999);
        colorAdapterPrimary = getResources().getColor(R.color.ff666666);
        colorAdapterPrimaryAlt = getResources().getColor(R.color.ff666666);
        colorAdapterSecondary = getResources().getColor(R.color.eeeeee);
        colorAdapterSecondaryAlt = getResources().getColor(R.color.ff999999);
        colorLinkDay = getResources().getColor(R.color.ff999999);
        colorLinkNight = getResources().getColor(R.color.ff666666);

        // On a later call, after the panel is built, the current adapter also gets the Day colors.
        if (adapter != null) {
            adapter.setNameColor(colorAdapterPrimary);
            adapter.setSrcColor(colorAdapterSecondary);
            adapter.setIndexColor(colorLinkDay);
        }
    }


    @Override
    public void resetReadingState() {
        // The mode is toggled when the profile is "defaultDark" while the panel is in Day mode, or
        // when it is any other profile while the panel is in Night mode; a null controller or
        // profile leaves the mode alone.
        boolean needRefreshView = false;
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null && controller.getColorProfile() != null
                && ((controller.getColorProfile().equals("defaultDark")
                && getAlphaMode() == BMenuView.AlphaMode.Day)
                || (!controller.getColorProfile().equals("defaultDark")
                && getAlphaMode() == BMenuView.AlphaMode.Night))) {
            needRefreshView = true;
            toggleAlphaMode();
        }
        if (needRefreshView) {
            // Recolors only after a toggle, so the views from getFooterContentView must already
            // exist when a toggle happens.
            applyTheme(getAlphaMode()); //换源弹层内部主题
        }
        super.resetReadingState();
    }


    /**
     * Hides loading, error and list, then shows the scroll view holding the stored link text;
     * nothing changes if a checked view has not been created yet.
     */
    public void showLinkView() {
        if (loadingView != null
                && errorView != null
                && chapterListView != null
                && compositeLinkText != null) {
            loadingView.setVisibility(GONE);
            errorView.setVisibility(GONE);
            chapterListView.setVisibility(GONE);
            compositeLinkText.setText(this.complexLink);
            compositeLinkScrollView.setVisibility(VISIBLE);
        }
    }

    /**
     * Like the other show methods, it does nothing until getFooterContentView has assigned the
     * views it checks.
     */
    public void showErrorView() {
        if (loadingView != null && errorView != null && chapterListView != null
                && compositeLinkScrollView != null) {
            loadingView.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
            chapterListView.setVisibility(GONE);
            compositeLinkScrollView.setVisibility(GONE);
        }
    }

    /**
     * Shows the source list alone; while the adapter is empty, the ListView puts the empty view in
     * its place.
     */
    public void showListView() {
        if (loadingView != null && errorView != null && chapterListView != null
                && compositeLinkScrollView != null) {
            loadingView.setVisibility(GONE);
            errorView.setVisibility(GONE);
            chapterListView.setVisibility(VISIBLE);
            compositeLinkScrollView.setVisibility(GONE);
        }
    }


    /**
     * Shows only the loading view.
     */
    public void showLoadingView() {
        if (loadingView != null && errorView != null && chapterListView != null
                && compositeLinkScrollView != null) {
            loadingView.setVisibility(VISIBLE);
            errorView.setVisibility(GONE);
            chapterListView.setVisibility(GONE);
            compositeLinkScrollView.setVisibility(GONE);
        }
    }

    /**
     * Any mode other than Day takes the else branch. Adapter colors change only the rows drawn
     * next, so notifyDataSetChanged is needed to rebind the visible rows.
     */
    public final void applyTheme(BMenuView.AlphaMode alphaMode) {
        if (alphaMode == BMenuView.AlphaMode.Day) {
            chapterTitleView.setTextColor(colorChapterTitle);
            adapter.setNameColor(colorAdapterPrimary);
            adapter.setSrcColor(colorAdapterSecondary);
            adapter.setIndexColor(colorLinkDay);
            errorReloadButton.setTextColor(getResources().getColor(R.color.eeeeee));
            errorDetailTitle.setTextColor(getResources().getColor(R.color.eeeeee));
            compositeLinkText.setTextColor(colorLinkDay);
        } else {
            chapterTitleView.setTextColor(colorTitleDim);
            adapter.setNameColor(colorAdapterPrimaryAlt);
            adapter.setSrcColor(colorAdapterSecondaryAlt);
            adapter.setIndexColor(colorLinkNight);
            errorReloadButton.setTextColor(getResources().getColor(R.color.color_88eeeeee));
            errorDetailTitle.setTextColor(getResources().getColor(R.color.color_88eeeeee));
            compositeLinkText.setTextColor(colorLinkNight);
        }
        adapter.notifyDataSetChanged();
        chapterListView.postInvalidate();
    }

    /**
     * Replaces the adapter's items and refreshes the list; the adapter must already exist.
     */
    public void setSourceList(ArrayList<ChangeSrcAdapter.ChapterSrcItem> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View getHeaderContentView() {
        // Returning null gives the menu no header content.
        return null;
    }

    /**
     * Builds the whole panel inside a new horizontal LinearLayout and assigns every view field
     * used elsewhere in the class. Each call inflates fresh views and replaces the earlier
     * references and the adapter.
     */
    @Override
    public View getFooterContentView() {
        Context context = this.getContext();
        LinearLayout dstLayout = new LinearLayout(context);
        dstLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.bdreader_changesrc_menu, dstLayout, true);
        ViewStub stub = (ViewStub) view.findViewById(R.id.title_stub);
        // The stub is null if the layout has no title_stub; then no title layout is inflated and
        // chapter_title must come from the main layout.
        if (stub != null) {
            stub.setLayoutResource(R.layout.bdreader_title_change_src);
            stub.inflate();
        }

        // 更改高度比例
        Resources resources = getResources();
        // Example: a 1920 px screen with dimen_64dp resolving to 192 px and dimen_4px to 4 px
        // gives a list container 1920 - 192 + 4 = 1732 px high.
        int dm = resources.getDisplayMetrics().heightPixels;
        int height = dm - (int) resources.getDimension(R.dimen.dimen_64dp) +
                (int) resources.getDimension(R.dimen.dimen_4px);

        chapterTitleView = (TextView) view.findViewById(R.id.chapter_title);

        RelativeLayout emptyView = (RelativeLayout) view.findViewById(R.id.chapter_empty);
        //换源复合链
        compositeLinkTextView = (TextView) view.findViewById(R.id.chapter_composite_link_text);
        // The listener receives this view, so it can reach its state through the static accessors.
        compositeLinkTextView.setOnClickListener(new ComplexLinkClickListener(this));
        LinearLayout container = (LinearLayout) view.findViewById(R.id.chapter_list_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height);
        container.setLayoutParams(layoutParams);

        // Being clickable, the empty view consumes taps in its area instead of letting them
        // through.
        emptyView.setClickable(true);
        ((TextView) view.findViewById(R.id.chapter_empty_text))
                .setText(CidUtils.getString("noAlternateSource"));

        errorView = view.findViewById(R.id.chapter_error);
        errorView.setBackgroundResource(R.color.ffffff);
        errorView.setClickable(true);
        errorReloadButton = (TextView) errorView.findViewById(R.id.empty_btn_reload);
        errorReloadButton.setText(CidUtils.getString("actionRetry"));
        errorReloadButton.setTextColor(resources.getColor(R.color.eeeeee));
        errorReloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        // The retry listener receives this view; reloadListenerOf exposes the listener set through
        // setReloadListener.
        errorReloadButton.setOnClickListener(new ReloadClickListener(this));

        ImageView emptyIcon = (ImageView) errorView.findViewById(R.id.empty_icon);
        emptyIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);

        errorDetailTitle = (TextView) errorView.findViewById(R.id.detail_title);
        errorDetailTitle.setText(CidUtils.getString("dataError"));
        errorDetailTitle.setTextColor(resources.getColor(R.color.eeeeee));
        loadingView = view.findViewById(R.id.loading);
        chapterListView = (ListView) view.findViewById(R.id.chapterList);

        Drawable drawable = resources.getDrawable(R.drawable.bdreader_chapter_list_scroll_bar_selector);
        // Replaces the fast-scroll thumb through private AbsListView fields. From KITKAT the thumb
        // is an ImageView held in mThumbImage; before that it is a Drawable held in
        // mThumbDrawable.
        try {
            Field scroller = AbsListView.class.getDeclaredField("mFastScroller");
            scroller.setAccessible(true);

            Object mFastScroller = scroller.get(chapterListView);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Field scrollerbarField = scroller.getType().getDeclaredField("mThumbImage");
                scrollerbarField.setAccessible(true);

                Object mThumb = scrollerbarField.get(mFastScroller);
                Class imageViewClass = ImageView.class;
                Method m = imageViewClass.getMethod("setImageDrawable", Drawable.class);
                m.invoke(mThumb, drawable);
            } else {
                Field mThumbDrawable = scroller.getType().getDeclaredField("mThumbDrawable");
                mThumbDrawable.setAccessible(true);

                mThumbDrawable.set(mFastScroller, drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        chapterListView.setBackgroundColor(resources.getColor(R.color.ffffff));
        adapter = new ChangeSrcAdapter(context);
        // The ListView shows emptyView in place of the list while the adapter reports no items.
        chapterListView.setEmptyView(emptyView);

        footerView2 = createFooterView();
        // The footer is added before setAdapter because platform versions before KITKAT reject
        // addFooterView after an adapter is set.
        chapterListView.addFooterView(footerView2);
        chapterListView.setAdapter(adapter);
        chapterListView.postInvalidate();

        compositeLinkScrollView = (ScrollView) view.findViewById(R.id.composite_link_scrollview);
        compositeLinkText = (TextView) view.findViewById(R.id.composite_link_tv);
        // The long-click listener gets this view and the context.
        compositeLinkText.setOnLongClickListener(new ComplexLinkLongClickListener(this,context));

        return dstLayout;
    }

    @Override
    public int getRightViewVisibility() {
        // 0 is View.VISIBLE, so the right view is always shown.
        return 0;
    }

    public void setChapterTitle(String title) {
        // A null title leaves the previous text; other titles are shortened by CidUtils.truncate
        // before display.
        if (title != null) {
            title = CidUtils.truncate(title, 12, 24);
            chapterTitleView.setText(title);
        }
    }

    /**
     * An empty or null link hides the link entry and removes the footer. A non-empty link shows
     * both, and re-adds the footer only when the list has none, so repeated calls never add it
     * twice. Example: setComplexLink("") then setComplexLink("a") removes the footer, finds a
     * count of 0, and adds it back.
     */
    public void setComplexLink(String complexLink) {
        this.complexLink = complexLink;
        if (TextUtils.isEmpty(complexLink)) {
            compositeLinkTextView.setVisibility(GONE);
            chapterListView.removeFooterView(footerView2);
        } else {
            compositeLinkTextView.setVisibility(VISIBLE);
            if (chapterListView.getFooterViewsCount() == 0) {
                chapterListView.addFooterView(footerView2);
            }
        }
    }

    @Override
    public void setMenuClickListener(BMenuView.MenuClickListener menuClickListener) {
        // A listener given before the adapter exists is not stored anywhere.
        if (adapter != null) {
            adapter.setMenuClickListener(menuClickListener);
        }
    }

    public void setReloadListener(View.OnClickListener reloadListener) {
        // A null argument keeps the previous listener.
        if (reloadListener != null) {
            this.reloadListener = reloadListener;
        }
    }

    /**
     * Each call inflates a new footer whose text view uses a FooterClickListener built with this
     * view.
     */
    public final View createFooterView() {
        Context context = getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View footer = layoutInflater.inflate(R.layout.bdreader_chapter_list_footer, null, false);
        final TextView toLinkPage = (TextView) footer.findViewById(R.id.bdreader_chapter_list_footer_text);
        toLinkPage.setOnClickListener(new FooterClickListener(this));
        return footer;
    }

}

/*
 * Shows the reader's bookmark list, with an empty-state view that appears when there are no
 * bookmarks. onCreateView builds the views and the adapter and wires item clicks to
 * MenuItemClickListener. refreshTheme reads the controller's colour profile, lines the menu's
 * alpha mode up with it, and then recolours everything through applyTheme. The profile
 * "defaultDark" picks the night colours and drawables, and any other profile picks the day ones.
 */
package app.chapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.example.novelaarmerge.R;

import com.smart.app.jijia.novel.ui.fragment.BaseFragment;
import novel.ui.NovelUtils;
import app.reader.controller.ReaderController;
import chapter.ChapterSortHeader;

import org.geometerplus.fbreader.bookmark.BookMarkAdapter;

import reader2.ReaderHost;

public class BookmarkMenuFragment extends BaseFragment {
    /**
     * When this is null, refreshTheme skips the alpha-mode toggle and only recolours.
     */
    public ChangeChapterMenuView menuView;

    public ListView listView;
    public int accentColor;
    public BookMarkAdapter adapter;

    public View rootView;
    public RelativeLayout emptyContainer;

    public TextView emptyText;
    public ChapterSortHeader sortHeader;

    /**
     * Does nothing until onCreateView has created the adapter and views. Only the exact string
     * "defaultDark" selects the dark branch.
     */
    public final void applyTheme(String theme) {
        if (this.adapter == null) {
            return;
        }
        if (theme.equals("defaultDark")) {
            this.rootView.setBackgroundColor(Color.parseColor("#191919"));
            this.adapter.setItemSelector(R.drawable.bdreader_list_item_night_selector);
            this.adapter.setAccentColor(Color.parseColor("#666666"));
            this.adapter.setTextColor(Color.parseColor("#494949"));
            this.emptyContainer.setBackgroundColor(Color.parseColor("#191919"));
            TextView textView = this.emptyText;
            getContext();
            textView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            Drawable drawable = requireContext().getResources().getDrawable(R.drawable.bdreader_bookmark_empty_night);
            this.emptyText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
        } else {
            this.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.adapter.setItemSelector(R.drawable.bdreader_list_item_day_selector);
            this.adapter.setAccentColor(requireContext().getResources().getColor(R.color.FFFF824A));
            this.adapter.setTextColor(requireContext().getResources().getColor(R.color.FF1F1F1F));
            this.adapter.setSecondaryTextColor(requireContext().getResources().getColor(R.color.FF858585));
            this.emptyContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
            TextView textView2 = this.emptyText;
            getContext();
            textView2.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            Drawable drawable2 = requireContext().getResources().getDrawable(R.drawable.bdreader_bookmark_empty);
            this.emptyText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable2, (Drawable) null, (Drawable) null);
        }
        // Rebinds the rows so they pick up the new colours, then redraws the list.
        this.adapter.notifyDataSetChanged();
        this.listView.postInvalidate();
    }

    public void refreshTheme(Context context) {
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (!(controller == null || controller.getColorProfile() == null || this.menuView == null)) {
            // Toggles only on a mismatch: a dark profile with Day mode, or any other profile with
            // Night mode. Calling this repeatedly therefore leaves the mode settled.
            if ((controller.getColorProfile().equals("defaultDark") && this.menuView.getAlphaMode() == BMenuView.AlphaMode.Day) || (!controller.getColorProfile().equals("defaultDark") && this.menuView.getAlphaMode() == BMenuView.AlphaMode.Night)) {
                this.menuView.toggleAlphaMode();
            }
        }
        if (!(controller == null || controller.getColorProfile() == null)) {
            // The sort header's tab text below gets GC1 even when no controller is available.
            applyTheme(controller.getColorProfile());
        }
        ChapterSortHeader chapterSortHeader = this.sortHeader;
        if (chapterSortHeader != null && chapterSortHeader.tabView != null) {
            TextView textView = chapterSortHeader.tabView;
            getContext();
            textView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Keeps an existing adapter when the view is recreated, so its data and colours carry
        // over.
        if (this.adapter == null) {
            this.adapter = new BookMarkAdapter(context);
        }
        initColors(context);
        LinearLayout container2 = new LinearLayout(context);
        container2.setOrientation(LinearLayout.HORIZONTAL);
        // With attachToRoot set to true, inflate returns container2 itself. rootView and the view
        // lookups below therefore work on the wrapper, whose children hold the inflated ids.
        View view = inflater.inflate(R.layout.bdreader_chapter_menu, container2, true);
        ((View) view).setBackgroundColor(Color.parseColor("#FFFFFF"));
        this.rootView = (View) view;
        requireContext().getResources();
        RelativeLayout relativeLayout = (RelativeLayout) ((View) view).findViewById(R.id.chapter_empty);
        this.emptyContainer = relativeLayout;
        relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView textView = (TextView) ((View) view).findViewById(R.id.chapter_empty_text);
        this.emptyText = textView;
        TextView textView2 = this.emptyText;
        getContext();
        textView2.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        TextView textView3 = (TextView) ((View) view).findViewById(R.id.chapter_empty_text_remind);
        String tip = requireContext().getResources().getString(R.string.bdreader_empty_bookmark_text);
        this.emptyText.setText(tip);
        Drawable drawable = requireContext().getResources().getDrawable(R.drawable.bdreader_bookmark_empty);
        this.emptyText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
        ((LinearLayout) ((View) view).findViewById(R.id.chapter_list_container)).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.listView = (ListView) ((View) view).findViewById(R.id.chapterList);
        // The ListView shows emptyContainer in its own place whenever the adapter has no items.
        this.listView.setEmptyView(this.emptyContainer);
        // Starts with the day selector; a later refreshTheme switches it to night when the profile
        // is dark.
        this.adapter.setItemSelector(R.drawable.bdreader_list_item_day_selector);
        this.listView.setAdapter(this.adapter);
        this.listView.postInvalidate();
        this.listView.setOnItemClickListener(new MenuItemClickListener(this));
        return container2;
    }

    /**
     * Called from onCreateView after the adapter exists, so the adapter always receives the accent
     * colour there.
     */
    public final void initColors(Context context) {
        this.accentColor = getResources().getColor(R.color.FFFF824A);
        getResources().getColor(R.color.ffffff);
        getResources().getColor(R.color.ff999999);
        getResources().getColor(R.color.ff666666);
        if (this.adapter != null) {
            this.adapter.setAccentColor(this.accentColor);
        }
    }
}

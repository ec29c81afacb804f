/*
 * Shows a book's chapter catalog from the reader controller as a list in the reader menu. It adds
 * an error panel for online books whose catalog is not ready and an empty panel when the adapter
 * has no rows. onCreateView inflates the layout through a day/night themed inflater, stores the
 * panels and list in fields, fills the shared adapter and selects a row near the current chapter.
 * scrollToCurrent later reloads the catalog and moves the list to the current chapter.
 * refreshTheme compares the reader's color profile with the menu's alpha mode and, on a mismatch,
 * recolors the views and swaps in a freshly inflated ListView; most methods expect onCreateView to
 * have set the fields first.
 */
package app.chapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChapterListAdapter;
import com.example.novelaarmerge.R;

import com.smart.app.jijia.novel.ui.fragment.BaseFragment;

import app.book.BookCatalog;

import app.reader.menu.ReaderUtility;

import novel.ui.NovelUtils;

import app.reader.data.AdDelegateHolder;


import util.CidUtils;

import reader2.ReaderHost;

import chapter.ChapterSortHeader;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;

import reader.text.view.ReaderTextPageView;

import app.reader.controller.ReaderController;
import reader.text.model.BookIdentity;
import reader.text.model.ChapterPosition;

import androidx.fragment.app.FragmentActivity;

public class ChapterListFragment extends BaseFragment {
    public ListView listView = null;
    public ChapterListAdapter chapterAdapter;
    public ImageView errorIcon;
    /**
     * Panel that scrollToCurrent shows instead of the list when an online book's catalog is not
     * ready or its text model is paused.
     */
    public View errorView;
    /**
     * Chapter order; true puts chapter i at row i, which scrollToCurrent uses to map the current
     * chapter to a row and updateSortIcon uses to pick the arrow drawable.
     */
    public boolean ascending = true;
    /**
     * Its alpha mode picks the day or night inflater in onCreateView and is toggled by
     * refreshTheme; when it is null, onCreateView uses Day.
     */
    public ChangeChapterMenuView menuView;
    public TextView reloadButton;
    public TextView errorTitle;
    public TextView emptyText;
    /**
     * Registered by configureListView as the list's empty view, so it appears in place of the list
     * whenever the adapter has no rows.
     */
    public RelativeLayout emptyView;
    public ChapterSortHeader sortHeader;
    public View.OnClickListener retryListener;

    public ChapterListFragment() {
    }

    /**
     * Chooses between the error panel and the list, pushes the controller's catalog into the
     * adapter, then selects a row a few entries above the current chapter and posts a
     * ScrollRunnable for the same row. The adapter is used without a null check whenever a
     * controller exists, so it needs the adapter created in onCreateView.
     */
    public void scrollToCurrent() {
        boolean boolIsOffilne = false;
        ReaderController localReaderController = (ReaderController) ReaderHost.instance;
        // Books not organized online are never flagged, so they always get the list.
        if (localReaderController != null && localReaderController.isOrganizedOnline()) {
            ReaderTextPageView localTextModel = localReaderController.getCurrentModel();
            if (localTextModel != null && localTextModel.textModel != null) {
                boolIsOffilne = !localTextModel.textModel.isDirectoryReady();
                // A paused text model counts as not ready even when its directory is ready.
                if (localTextModel.textModel.paused) {
                    boolIsOffilne = true;
                }
            }
        }
        // Reset the container to match_parent in both directions every time the list is shown.
        if ((this.listView != null) && (null != this.listView.getParent())) {
            LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((ViewGroup) this.listView.getParent()).setLayoutParams(menuParams);
        }
        if (boolIsOffilne) {
            if ((null != this.errorView) && (null != this.listView)) {
                this.errorView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
            }
        } else {
            if ((null != this.errorView) && (null != this.listView)) {
                this.errorView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            }
        }
        int ibookID = 0;
        int currentIndex = 0;
        if (localReaderController != null) {


            // With no book loaded the adapter gets a null catalog, and the chapter count used for
            // descending rows becomes 0.
            BookCatalog bookNovelValue = localReaderController.book != null ? localReaderController.getChapterList() : null;
            this.chapterAdapter.runOnMainThread(bookNovelValue);

            ibookID = bookNovelValue != null ? bookNovelValue.chapters.size() : 0;
            currentIndex = localReaderController.getCurrentChapterIndex();
        }

        // keep a few chapters above the current one in view
        int offset = 3;
        ZLibrary library = ZLibrary.Instance();
        String orientation = library != null ? library.getOrientationOption().getValue() : null;
        // Landscape keeps two rows above the current chapter instead of three; a null library or
        // orientation keeps the portrait value.
        if ("landscape".equals(orientation)) {
            offset = 2;
        }
        int position;
        if (this.ascending) {
            position = currentIndex - offset;
        } else {
            // Descending order puts chapter i at row count - i - 1; e.g. 50 chapters, current 10,
            // portrait gives 50 - 10 - 1 - 3 = 36, three rows above row 39. Ascending, current 10
            // gives 7.
            position = ibookID - currentIndex - 1 - offset;
        }
        // Near the top the result goes negative: ascending current 1 gives -2, and descending with
        // no controller gives 0 - 0 - 1 - 3 = -4; both become row 0.
        if (position < 0) {
            position = 0;
        }

        if ((null != this.listView) && (null != this.chapterAdapter)) {
            listView.setSelection(position);
            this.chapterAdapter.setCurrentIndex(currentIndex);
            this.chapterAdapter.notifyDataSetChanged();
            // The posted ScrollRunnable gets the same row and runs on the view's thread after this
            // method returns.
            this.listView.post(new ScrollRunnable(this, position));
        }
    }

    /**
     * Gives an existing adapter its normal (GC1) and current (NC1) colors. The fragment must be
     * attached because resources are read through requireContext before the adapter is checked.
     */
    public final void applyListColors(Context context) {
        int textColor = requireContext().getResources().getColor(R.color.FF1F1F1F);
        int ivDelColor = requireContext().getResources().getColor(R.color.ff666666);
        int ivSelColor = requireContext().getResources().getColor(R.color.FFFF824A);

        int textSelColor = requireContext().getResources().getColor(R.color.ff76310f);

        String currentText = requireContext().getResources().getString(R.string.bdreader_pager_tab_order_tip);

        int currentColor = requireContext().getResources().getColor(R.color.ff999999);



        if (this.chapterAdapter != null) {

            this.chapterAdapter.setNormalColor(NovelUtils.getResourceColor(R.color.GC1));

            this.chapterAdapter.setCurrentColor(NovelUtils.getResourceColor(R.color.NC1));

        }
    }

    /**
     * Swaps the current ListView for a new one inflated for alphaMode and puts it at the same
     * index in the same parent with the same adapter. The rows are restyled without rebuilding the
     * rest of the panel. Each early return happens before anything is removed, so the old list
     * stays in place.
     */
    public final void replaceListView(BMenuView.AlphaMode alphaMode, Context context) {
        if (this.listView == null) {
            return;
        }

        // listView may already have been removed from its parent
        ViewParent parentOfListView = this.listView.getParent();
        if ((parentOfListView == null) || !(parentOfListView instanceof ViewGroup)) {
            return;
        }
        ViewGroup parentOfListViewInGroup = (ViewGroup) parentOfListView;
        int index = parentOfListViewInGroup.indexOfChild(this.listView);
        // indexOfChild returns -1 when listView is not a child of that parent.
        if (index < 0) {
            return;
        }

        // inflater for the given context and alpha mode
        LayoutInflater layoutInflater = AdDelegateHolder.createThemedInflater(context, alphaMode);
        if (layoutInflater == null) {
            return;
        }

        parentOfListViewInGroup.removeView(this.listView);
        ListAdapter adapter = this.listView.getAdapter();
        // Clearing the adapter unregisters the old ListView's observer, so the shared adapter
        // stops notifying the detached view.
        this.listView.setAdapter(null);
        LinearLayout fakeViews = new LinearLayout(context);
        fakeViews.setOrientation(LinearLayout.HORIZONTAL);
        // With attachToRoot true, inflate returns the wrapper, so findViewById searches the whole
        // inflated menu; only its chapterList is kept.
        View v = layoutInflater.inflate(R.layout.bdreader_chapter_menu, fakeViews, true);
        ListView listViewTmp = (ListView) v.findViewById(R.id.chapterList);

        // recover adapter
        ViewParent parentWithListView = listViewTmp.getParent();
        // A view can have only one parent, so the new list must leave its inflated container
        // before addView.
        if (parentWithListView != null && parentWithListView instanceof ViewGroup) {
            ((ViewGroup) parentWithListView).removeView(listViewTmp);
        }
        parentOfListViewInGroup.addView(listViewTmp, index);
        // configureListView gives the new list this.emptyView from onCreateView, not the empty
        // panel of this new inflation.
        configureListView(listViewTmp);
        listViewTmp.setAdapter(adapter);
        listViewTmp.postInvalidate();

        // just replace listView and release the view used originally by listView
        this.listView = listViewTmp;
    }

    /**
     * Puts the ascending or inverse sort drawable on the right of the header's tab text and tints
     * the text NC1; it returns without changes if the header or its tab view is null.
     */
    public final void updateSortIcon(ChapterSortHeader paramChapterSortHeader) {
        if (paramChapterSortHeader == null) {
            return;
        }

        TextView fileSortItemTextView = paramChapterSortHeader.tabView;
        if (fileSortItemTextView == null) {
            return;
        }

        Drawable drawableWithColor = null;
        if (this.ascending) {
            drawableWithColor = ReaderUtility.getResDrawable("novel_chapter_sort_icon");
        } else {
            drawableWithColor = ReaderUtility.getResDrawable("novel_chapter_sort_inverse_icon");
        }
        fileSortItemTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableWithColor, null);
        fileSortItemTextView.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
    }

    /**
     * Matches the menu's alpha mode to the reader's color profile, where defaultDark expects Night
     * and any other profile expects Day. On a mismatch, e.g. defaultDark while the menu is in Day,
     * the menu is toggled and the list is recolored and re-inflated for the new mode.
     * updateSortIcon runs in every case.
     */
    public void refreshTheme(Context context) {
        boolean needChange = false;
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController != null) {
            String theme = readerController.getColorProfile();
            if (theme != null && menuView != null && ((theme.equals("defaultDark") && menuView.getAlphaMode() == BMenuView.AlphaMode.Day) || (!theme.equals("defaultDark") && menuView.getAlphaMode() == BMenuView.AlphaMode.Night))) {
                needChange = true;
                menuView.toggleAlphaMode();
            }
        }
        if (needChange && menuView != null) {
            // applyTheme recolors the adapter and panels first; replaceListView then moves that
            // adapter to a list inflated for the new mode.
            applyTheme(menuView.getAlphaMode(), context);
            replaceListView(menuView.getAlphaMode(), context);
        }
        updateSortIcon(sortHeader);
    }

    /**
     * Recolors the adapter and the error and empty panels, treating Day as day and every other
     * mode as night. It returns when the fragment is not added because requireContext would throw.
     * Otherwise it expects every view field and the adapter from onCreateView to be set.
     */
    public final void applyTheme(BMenuView.AlphaMode alphaMode, Context context) {
        if (!isAdded()) return;
        this.chapterAdapter.setFreeColor(NovelUtils.getResourceColor(R.color.NC1));
        this.chapterAdapter.setOffShelfColor(NovelUtils.getResourceColor(R.color.GC5));
        this.chapterAdapter.setOfflineColor(NovelUtils.getResourceColor(R.color.GC5));
        this.chapterAdapter.setNormalColor(NovelUtils.getResourceColor(R.color.GC1));
        this.chapterAdapter.setCurrentColor(NovelUtils.getResourceColor(R.color.NC1));

        Resources resources = this.requireContext().getResources();
        if (alphaMode == BMenuView.AlphaMode.Day) {
            this.chapterAdapter.setItemBackground(R.drawable.bdreader_list_item_day_selector);
            this.reloadButton.setTextColor(resources.getColor(R.color.ff666666));
            this.emptyText.setTextColor(resources.getColor(R.color.ff666666));

            Drawable topDrawable = requireContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to a
            // 69dp square first; unset bounds leave the icon undrawn.
            topDrawable.setBounds(0, 0, requireContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp), requireContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyText.setCompoundDrawables(null, topDrawable, null, null);

            this.errorView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            this.emptyView.setBackgroundColor(Color.parseColor("#FFFFFF"));

            this.errorIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);
            this.errorTitle.setTextColor(resources.getColor(R.color.ff666666));
            this.reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        } else {
            // Any mode other than Day takes the night selector, the night empty and no-wifi icons,
            // and a #191919 background.
            this.chapterAdapter.setItemBackground(R.drawable.bdreader_list_item_night_selector);
            this.reloadButton.setTextColor(resources.getColor(R.color.ff666666));
            this.emptyText.setTextColor(resources.getColor(R.color.ff666666));

            Drawable topDrawable = requireContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty_night);
            topDrawable.setBounds(0, 0, requireContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp), requireContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
            emptyText.setCompoundDrawables(null, topDrawable, null, null);

            this.errorView.setBackgroundColor(Color.parseColor("#191919"));
            this.emptyView.setBackgroundColor(Color.parseColor("#191919"));
            this.errorIcon.setBackgroundResource(R.drawable.bdreader_no_wifi_night);
            this.errorTitle.setTextColor(resources.getColor(R.color.ff666666));
            this.reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        }

        // notifyDataSetChanged rebinds the rows so they pick up the new colors and item
        // background.
        this.chapterAdapter.notifyDataSetChanged();
        this.listView.postInvalidate();
    }

    /**
     * Builds the panel inside a horizontal LinearLayout wrapper, which becomes the fragment's
     * view, then fills the views, adapter and first selection from the reader controller.
     */
    @Override
    public View onCreateView(LayoutInflater defaoutInflater, ViewGroup parentView,
                             Bundle savedInstanceState) {
        FragmentActivity currentAct = getActivity();

        // A null menuView means Day; a null themed inflater falls back to the inflater passed to
        // this method.
        BMenuView.AlphaMode alphaMode = this.menuView != null ? this.menuView.getAlphaMode() : BMenuView.AlphaMode.Day;
        LayoutInflater layoutInflater = AdDelegateHolder.createThemedInflater(currentAct, alphaMode);
        if (layoutInflater == null) {
            layoutInflater = defaoutInflater;
        }
        final Context context = layoutInflater.getContext();

        applyListColors(context);

        LinearLayout fakeViews = new LinearLayout(context);
        fakeViews.setOrientation(LinearLayout.HORIZONTAL);
        View v = layoutInflater.inflate(R.layout.bdreader_chapter_menu, fakeViews, true);

        final Resources resources = this.requireContext().getResources();

        int ibookId = 0;
        boolean hasFinished = false;
        int currentIndex = 0;
        BookCatalog chapterList = null;
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        Book book = null;
        if (readerController != null) {
            chapterList = readerController.getChapterList();
            if (chapterList != null) {
                ibookId = chapterList.chapters.size();
            }
            book = readerController.book;
            if (book != null) {
                hasFinished = book.getReadType() == BookIdentity.LOCAL_TXT;
            }
        }

        // emptyView must be found before configureListView runs below, because that is where the
        // list takes it as its empty view.
        emptyView = v.findViewById(R.id.chapter_empty);
        emptyText = v.findViewById(R.id.chapter_empty_text);

        // Starts with the day empty icon; in Night mode applyTheme replaces it further down.
        Drawable topDrawable = requireContext().getResources().getDrawable(R.drawable.bdreader_chapter_empty);
        topDrawable.setBounds(0, 0, requireContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp), requireContext().getResources().getDimensionPixelOffset(R.dimen.dimen_69dp));
        emptyText.setCompoundDrawables(null, topDrawable, null, null);

        final LinearLayout bMenuView = v.findViewById(R.id.chapter_list_container);
        final LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bMenuView.setLayoutParams(menuParams);

        this.errorView = v.findViewById(R.id.chapter_error);
        // Being clickable, the error panel consumes taps itself.
        this.errorView.setBackgroundResource(R.color.ffffff);
        this.errorView.setClickable(true);

        this.reloadButton = errorView.findViewById(R.id.empty_btn_reload);
        this.reloadButton.setText(CidUtils.getString("actionRetry"));
        this.reloadButton.setTextColor(resources.getColor(R.color.ff666666));
        this.reloadButton.setBackgroundResource(R.drawable.bdreader_action_button_selector);
        this.reloadButton.setOnClickListener(new RetryClickListener(this));

        this.errorIcon = this.errorView.findViewById(R.id.empty_icon);
        this.errorIcon.setBackgroundResource(R.drawable.novel_no_wifi_day);
        this.errorTitle = this.errorView.findViewById(R.id.detail_title);
        this.errorTitle.setText(CidUtils.getString("dataError"));
        this.errorTitle.setTextColor(resources.getColor(R.color.ff666666));

        this.listView = v.findViewById(R.id.chapterList);
        configureListView(listView);

        // An adapter already set on this fragment is kept, so its data and settings outlive a
        // recreated view; setAscending copies the current order into it.
        if (this.chapterAdapter == null) {
            this.chapterAdapter = new ChapterListAdapter(context);
        }
        this.chapterAdapter.setAscending(this.ascending);
        // Day styling is set every time; for Night, applyTheme below overrides the item background
        // and panel colors once all views exist.
        this.chapterAdapter.setItemBackground(R.drawable.bdreader_list_item_day_selector);
        this.chapterAdapter.setFreeColor(NovelUtils.getResourceColor(R.color.NC1));
        this.chapterAdapter.setOffShelfColor(NovelUtils.getResourceColor(R.color.GC5));
        this.chapterAdapter.setOfflineColor(NovelUtils.getResourceColor(R.color.GC5));
        this.listView.setAdapter(this.chapterAdapter);
        if (alphaMode == BMenuView.AlphaMode.Night) {
            applyTheme(alphaMode, context);
        }

        if (readerController != null) {
            // Local TXT books get a null catalog; other books get the controller's chapter list.
            if (book != null && book.getReadType() == BookIdentity.LOCAL_TXT) {
                this.chapterAdapter.runOnMainThread((BookCatalog) null);
            } else {
                this.chapterAdapter.runOnMainThread(readerController.getChapterList());
            }
            ReaderTextPageView progressTracker = readerController.progressTracker;
            if (progressTracker != null) {
                // Here the current index comes from the progress tracker, not from
                // getCurrentChapterIndex as in scrollToCurrent; it stays 0 without a tracker.
                currentIndex = progressTracker.getPosition(ChapterPosition.current);
            }
        }

        int offset = 3;
        ZLibrary library = ZLibrary.Instance();
        String orientation = library != null ? library.getOrientationOption().getValue() : null;
        if ("landscape".equals(orientation)) {
            offset = 2;
        }
        // Indices at or below the offset are selected as they are: portrait current 10 selects row
        // 7, while current 2 selects row 2.
        int position = currentIndex > offset ? currentIndex - offset : currentIndex;
        listView.setSelection(position);
        listView.postInvalidate();
        // inflate with attachToRoot true returned the wrapper as v, so v and fakeViews are the
        // same view.
        return fakeViews;
    }

    /**
     * Drops dividers and uses the day selector in both modes; the empty view is attached only once
     * emptyView has been found.
     */
    public final void configureListView(ListView view) {
        if (view == null) {
            return;
        }
        view.setDivider(null);
        view.setSelector(R.drawable.bdreader_list_item_day_selector);
        if (this.emptyView == null) {
            return;
        }
        view.setEmptyView(this.emptyView);
    }

    /**
     * These static accessors read and write this fragment's fields for code that holds a fragment
     * reference.
     */
    public static View.OnClickListener getRetryListener(ChapterListFragment fragment) {
        return fragment.retryListener;
    }

    public static ListView getListView(ChapterListFragment fragment) {
        return fragment.listView;
    }

    public static ChapterListAdapter getChapterAdapter(ChapterListFragment fragment) {
        return fragment.chapterAdapter;
    }

    public static boolean isAscending(ChapterListFragment fragment) {
        return fragment.ascending;
    }

    /**
     * Changes only the flag; the adapter's order and the sort icon stay the same until the
     * adapter's setAscending and updateSortHeader are called.
     */
    public static void setAscending(ChapterListFragment fragment, boolean ascending) {
        fragment.ascending = ascending;
    }

    /**
     * Delegates to updateSortIcon, which picks the drawable from the fragment's current ascending
     * flag.
     */
    public static void updateSortHeader(ChapterListFragment fragment, ChapterSortHeader header) {
        fragment.updateSortIcon(header);
    }
}

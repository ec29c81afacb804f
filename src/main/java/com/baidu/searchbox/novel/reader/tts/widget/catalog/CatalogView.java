/*
 * Builds the catalog panel in code: an order bar (arrow image and label) above a ListView whose
 * CatalogChapterAdapter holds the chapters from ReaderState. refreshChapters copies the catalog,
 * the chapter being read and the current order into the adapter, then posts a
 * CatalogSelectRunnable carrying that chapter's list position. The order flag, the labels and the
 * child views can also be read and set through static accessors that take the view as their
 * argument, and the bar's click listener is built with this view.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.List;

import app.novel.catalog.CatalogSelectRunnable;
import app.novel.catalog.CatalogSortClickListener;
import novel.ui.NovelUtils;
import reader.model.CatalogItem;
import reader.playback.ReaderState;

/**
 * 朗读目录: the chapter list of the book being read aloud, with an order switch above it
 * (CatalogSortClickListener turns the list round). The chapter being read is selected.
 */
public class CatalogView extends LinearLayout {

    /** Told which chapter (its index in the catalog) was clicked. */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public ListView chapterListView;
    public CatalogChapterAdapter chapterAdapter;
    public TextView orderView;
    public ImageView leftOrderImage;
    /**
     * Starts ascending; refreshChapters hands it to the adapter and uses it to turn the selected
     * index into a list position.
     */
    public boolean ascending = true;
    public String orderText = "正序";
    public String orderTipText = "倒序";

    public CatalogView(Context context) {
        this(context, null);
    }

    public CatalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout orderBar = new LinearLayout(context);
        orderBar.setOrientation(HORIZONTAL);
        orderBar.setGravity(Gravity.CENTER_VERTICAL);
        leftOrderImage = new ImageView(context);
        leftOrderImage.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_chapter_sort_inverse));
        orderBar.addView(leftOrderImage);
        orderView = new TextView(context);
        // While the list is ascending, the bar starts with orderTipText and the inverse-sort
        // image, not with orderText.
        orderView.setText(orderTipText);
        orderView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        orderBar.addView(orderView);
        // The whole bar takes the click, not only the label.
        orderBar.setOnClickListener(new CatalogSortClickListener(this));
        addView(orderBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        chapterListView = new ListView(context);
        chapterAdapter = new CatalogChapterAdapter(context);
        chapterListView.setAdapter(chapterAdapter);
        addView(chapterListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Loads the catalog of the book being read again and selects the chapter being read. */
    public void refreshChapters() {
        ReaderState state = ReaderState.getInstance();
        List<CatalogItem> chapters = state.getCatalogs();
        chapterAdapter.setChapters(chapters);
        chapterAdapter.setSelectedIndex(state.getChapterIndex());
        chapterAdapter.setAscending(ascending);
        chapterAdapter.notifyDataSetChanged();
        // Runs after the adapter holds the new chapters and selection, so the count and index it
        // reads are the fresh ones.
        refreshChapterIndex(this, ascending);
    }

    /** Scrolls the list to the chapter being read, counted in the given order. */
    public static void refreshChapterIndex(CatalogView view, boolean ascending) {
        int count = view.chapterAdapter.getCount();
        int index = view.chapterAdapter.selectedIndex;
        // Covers an empty catalog (count 0) and a selected index of -1 or past the end; in these
        // cases the list is not moved.
        if (index < 0 || index >= count) {
            return;
        }
        // In reverse order the list shows the last chapter first, so index 2 of 10 chapters sits
        // at position 10 - 1 - 2 = 7.
        int position = ascending ? index : count - 1 - index;
        // The move runs as a task posted to the list, not inside this call.
        view.chapterListView.post(new CatalogSelectRunnable(view, position));
    }

    public static ListView getChapterListView(CatalogView view) {
        return view.chapterListView;
    }

    public static CatalogChapterAdapter getChapterAdapter(CatalogView view) {
        return view.chapterAdapter;
    }

    public static boolean isAscending(CatalogView view) {
        return view.ascending;
    }

    public static void setAscending(CatalogView view, boolean ascending) {
        view.ascending = ascending;
    }

    public static TextView getOrderView(CatalogView view) {
        return view.orderView;
    }

    public static String getOrderText(CatalogView view) {
        return view.orderText;
    }

    public static String getOrderTipText(CatalogView view) {
        return view.orderTipText;
    }

    public static ImageView getLeftOrderImage(CatalogView view) {
        return view.leftOrderImage;
    }
}

/*
 * Fills the reader's chapter catalog list and turns row taps into chapter jumps. The constructor
 * reads the free flag, the local-text flag and the current chapter from the controller at
 * ReaderHost.instance; the chapter list and colours are set later through the static helpers and
 * setters. getView reuses or inflates a row and maps the list position through ascending to a
 * chapter index. bindView then fills the title and labels and stores that index on the row. A
 * single shared ChapterClickListener reads the index back, passes it to menuListener and reports
 * click and switch events. runOnMainThread posts a ChapterListUpdateTask to the reader activity's
 * UI thread.
 */
package com.baidu.searchbox.reader.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import reader.text.model.BookIdentity;
import app.reader.controller.ReaderController;
import app.reader.ReaderManager;
import app.reader.menu.ChapterListUpdateTask;
import app.reader.menu.ReaderUtility;
import app.book.ChapterInfo;
import app.book.BookCatalog;
import bridge.AdBridge;
import reader2.ReaderHost;
import util.CidUtils;
import app.novel.tasks.Logger;

import java.util.ArrayList;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import app.reader.api.ReaderEvents;
import app.reader.data.AdDelegateHolder;

public class ChapterListAdapter extends BaseAdapter {
    /**
     * Key under which bindView stores each row's chapter index and ChapterClickListener reads it
     * back.
     */
    private static final int TAG_CHAPTER_INDEX = 788660240;
    /**
     * May be null: every indexed read below is range-checked, and getCount reports 0 rows while it
     * is null.
     */
    public ArrayList<ChapterInfo> chapters;
    public Context context;
    public int currentColor;
    /**
     * Chapter index (before any reversal) of the chapter being read; that row gets currentColor,
     * and a negative value makes getCount return 0.
     */
    public int currentIndex;
    public int freeColor;
    /**
     * Starts true and is cleared when the book's free value is "0"; while true, the first
     * free-label branch in bindView always hides the label.
     */
    public boolean freeTagEnabled;
    /**
     * One instance shared by every row; it tells rows apart only by the index tag set in bindView.
     */
    public final ChapterClickListener itemClickListener;
    public int itemBackground;
    public LayoutInflater inflater;
    /**
     * When true, bindView makes the free and offline labels INVISIBLE, so they keep their space
     * but show nothing.
     */
    public boolean isLocalTxt;
    public int normalColor;
    public int offShelfColor;
    public int offlineColor;
    public BMenuView.MenuClickListener menuListener;
    /**
     * When false, list position p shows chapter size - p - 1; for example, with 10 chapters,
     * position 0 shows chapter 9.
     */
    public boolean ascending;
    public Logger eventListener;

    /**
     * Kept as the row's plain tag so bindView can reach the three labels without searching the
     * layout again.
     */
    static class ViewHolder {
        public TextView titleView;
        public TextView offlineView;
        public TextView freeView;
    }

    /**
     * Defaults are set first, so without a controller the labels follow them and currentIndex
     * stays 0.
     */
    public ChapterListAdapter(Context c) {
        this.itemClickListener = new ChapterClickListener();
        this.isLocalTxt = false;
        this.ascending = true;
        this.freeTagEnabled = true;
        this.context = c;
        this.inflater = ((LayoutInflater) c.getSystemService("layout_inflater"));
        ReaderController controller = (ReaderController) ReaderHost.instance;
        if (controller != null) {
            Book book = controller.book;
            if (book != null && TextUtils.equals("0", book.getFree())) {
                this.freeTagEnabled = false;
            }
            if (book != null && book.getReadType() == BookIdentity.LOCAL_TXT) {
                this.isLocalTxt = true;
            } else {
                this.isLocalTxt = false;
            }
            this.currentIndex = controller.getCurrentChapterIndex();
        }

    }

    private class ChapterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // This is the chapter index written by bindView after the ascending mapping, not the
            // raw list position.
            int checkedPosition = ((Integer) v.getTag(TAG_CHAPTER_INDEX)).intValue();
            ReaderController controller = (ReaderController) ReaderHost.instance;
            try {
                // menuListener must be set before any row is clicked; a CachedCharStorageException
                // here reopens the book from scratch (as GotoOffsetAction does), and the events
                // below still fire.
                ChapterListAdapter.this.menuListener.onExitClick(checkedPosition);
            } catch (CachedCharStorageException localCachedCharStorageException) {
                if (controller != null) {
                    controller.startOpenBook(null);
                }
            }
            if (controller == null) {
                return;
            }

            Book book = controller.book;
            if (book == null) {
                return;
            }
            // Tapping the chapter already being read reports only the click event, not the switch
            // event.
            boolean needSwitch = checkedPosition != ChapterListAdapter.this.currentIndex;
            // the reported type code swaps the first two read types
            switch (book.getReadType().ordinal()) {
                case 0:
                    dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_CLICK_CATALOG_ITEM, new String[]{String.valueOf(1)});
                    if (needSwitch){
                        dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_SWITCH_CHAPTER, new String[]{String.valueOf(1)});
                    }
                    break;
                case 1:
                    dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_CLICK_CATALOG_ITEM, new String[]{String.valueOf(0)});
                    if (needSwitch){
                        dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_SWITCH_CHAPTER, new String[]{String.valueOf(0)});
                    }
                    break;
                // Ordinals 2 to 4 are reported unchanged, and any ordinal above 4 reports nothing.
                case 2:
                    dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_CLICK_CATALOG_ITEM, new String[]{String.valueOf(2)});
                    if (needSwitch){
                        dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_SWITCH_CHAPTER, new String[]{String.valueOf(2)});
                    }
                    break;
                case 3:
                    dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_CLICK_CATALOG_ITEM, new String[]{String.valueOf(3)});
                    if (needSwitch){
                        dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_SWITCH_CHAPTER, new String[]{String.valueOf(3)});
                    }
                    break;
                case 4:
                    dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_CLICK_CATALOG_ITEM, new String[]{String.valueOf(4)});
                    if (needSwitch){
                        dispatchEvent(ChapterListAdapter.this, ReaderEvents.EVENT_SWITCH_CHAPTER, new String[]{String.valueOf(4)});
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hands the event to the reader's statistic listener (dropped when none is registered).
     */
    public static void dispatchEvent(ChapterListAdapter adapter, String event, String[] params) {
        AdDelegateHolder.dispatchEvent(event, params);
    }

    /**
     * Defaults to chargeable: an out-of-range index, a null list or a null entry all return true.
     * Only a version of exactly "0" marks a chapter free.
     */
    public final boolean isChargeable(int index) {
        boolean chargeable = true;
        if ((this.chapters != null) && (index >= 0) && (index < this.chapters.size())) {
            ChapterInfo chapterInfo = (ChapterInfo) this.chapters.get(index);
            if ((chapterInfo != null) &&
                    (TextUtils.equals("0", chapterInfo.version))) {
                chargeable = false;
            }
        }

        return chargeable;
    }

    /**
     * Flag values 2 and 3 both mean off shelf; an out-of-range index or null entry returns false.
     */
    public final boolean isOffShelf(int index) {
        boolean offShelf = false;
        if ((this.chapters != null) && (index >= 0) && (index < this.chapters.size())) {
            ChapterInfo chapterInfo = (ChapterInfo) this.chapters.get(index);
            if ((chapterInfo != null) && (
                    (chapterInfo.flags == 2) || (chapterInfo.flags == 3))) {
                offShelf = true;
            }
        }
        return offShelf;
    }

    public final void bindView(int position, View view) {
        ChapterListAdapter.ViewHolder holder = (ChapterListAdapter.ViewHolder) view.getTag();

        holder.titleView.setText(CidUtils.truncate(getChapterTitle(position), 16, 35));
        // The current-chapter colour takes precedence, so an off-shelf chapter being read is still
        // drawn in currentColor.
        holder.titleView.setTextColor(position == this.currentIndex ? this.currentColor : isOffShelf(position) ?
                this.offShelfColor : this.normalColor);
        holder.offlineView.setTextColor(this.offlineColor);
        boolean offline = false;
        // The off-shelf label replaces every free or limit-free label, but the offline text below
        // is still worked out.
        if (isOffShelf(position)) {
            holder.freeView.setTextColor(this.offShelfColor);
            holder.freeView.setVisibility(View.VISIBLE);
            holder.freeView.setText("已下架");
        } else {
            holder.freeView.setTextColor(this.freeColor);
            // The free label shows only when freeTagEnabled is false and the chapter is not
            // chargeable; otherwise it is hidden.
            if ((this.freeTagEnabled) || (isChargeable(position))) {
                holder.freeView.setVisibility(View.GONE);
            } else {
                holder.freeView.setVisibility(View.VISIBLE);
                holder.freeView.setText(R.string.bdreader_chapter_free);
            }

            boolean show = false;

            if (this.isLocalTxt) {
                holder.freeView.setVisibility(View.INVISIBLE);
                holder.offlineView.setVisibility(View.INVISIBLE);
            } else {
                ReaderController controller = (ReaderController) ReaderHost.instance;
                if (controller != null) {
                    Book book = controller.book;
                    AdBridge bridge = ReaderManager.getInstance(this.context).launcher;
                    if ((book != null) && (bridge != null)) {
                        // In a limit-free period this overrides the previous choice: the label
                        // shows for every chapter, with limit-free text for non-chargeable ones
                        // and chapter-free text for the rest.
                        show = bridge.isLimitFree();
                        if (show) {
                            holder.freeView.setVisibility(View.VISIBLE);
                            if (!isChargeable(position)) {
                                holder.freeView.setText(R.string.bdreader_book_limit_free);
                            } else {
                                holder.freeView.setText(R.string.bdreader_chapter_free);
                            }
                        }
                    }
                }
            }
        }

        // The offline state needs a chapterId that splits on "|" into exactly two parts. For
        // example, "a|b" asks the bridge about "a" and "b", while "a" or "a|b|c" leaves offline
        // false.
        if ((this.chapters != null) && (position >= 0) && (position < this.chapters.size())) {
            ChapterInfo chapter = (ChapterInfo) this.chapters.get(position);
            if ((chapter != null) && (!TextUtils.isEmpty(chapter.chapterId))) {
                String[] segment = chapter.chapterId.split("\\|");
                if (segment.length == 2) {
                    boolean cached = false;
                    AdBridge bridge = ReaderManager.getInstance(this.context).launcher;
                    if (bridge != null) {
                        cached = bridge.isDownloadedChapter(segment[0], segment[1]);
                    }

                    offline = cached;
                }
            }

        }

        holder.offlineView.setText(offline ? R.string.bdreader_chapter_offline : R.string.bdreader_chapter_unoffline);
        // The tag and listener are reset on every bind because a recycled row may now show a
        // different chapter.
        view.setTag(TAG_CHAPTER_INDEX, Integer.valueOf(position));
        view.setOnClickListener(this.itemClickListener);
    }

    /**
     * Returns "" for an out-of-range index, a null entry or an empty name, so callers never get
     * null.
     */
    public final String getChapterTitle(int index) {
        String chapterTitle = "";
        if ((this.chapters != null) && (index >= 0) && (index < this.chapters.size())) {
            ChapterInfo chapterInfo = (ChapterInfo) this.chapters.get(index);
            if ((chapterInfo != null) && (!TextUtils.isEmpty(chapterInfo.chapterName))) {
                chapterTitle = chapterInfo.chapterName;
            }
        }
        return chapterTitle;
    }

    public static BMenuView.MenuClickListener getMenuListener(ChapterListAdapter adapter) {
        return adapter.menuListener;
    }

    /**
     * Only assigns the list and returns it; the adapter is not notified, so the caller must
     * refresh the list view.
     */
    public static ArrayList setChapters(ChapterListAdapter adapter, ArrayList chapters) {
        adapter.chapters = chapters;
        return chapters;
    }

    public static int getCurrentIndex(ChapterListAdapter adapter) {
        return adapter.currentIndex;
    }

    public static ArrayList getChapters(ChapterListAdapter adapter) {
        return adapter.chapters;
    }

    /**
     * Does nothing when no reader activity is available; the update task then never runs.
     */
    public void runOnMainThread(BookCatalog chapterList2) {
        Activity s_FBReader = ReaderUtility.getFBReader();
        if (s_FBReader == null) {
            return;
        }

        s_FBReader.runOnUiThread(new ChapterListUpdateTask(this,chapterList2));
    }

    public void setMenuListener(BMenuView.MenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setItemBackground(int itemBackground) {
        this.itemBackground = itemBackground;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }

    @Override
    public int getCount() {
        // A negative currentIndex hides the whole list even when chapters are loaded.
        if ((this.chapters == null) || (this.currentIndex < 0)) {
            return 0;
        }

        return this.chapters.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the chapter title rather than the ChapterInfo, using the same reversal as
        // getView.
        return getChapterTitle(this.ascending ? position : this.chapters.size() - position - 1);
    }

    @Override
    public long getItemId(int position) {

        // The id is the raw list position, so it changes with the ascending order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.bdreader_chapter_list_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.titleView = ((TextView) convertView.findViewById(R.id.chapter_name));
            holder.freeView = ((TextView) convertView.findViewById(R.id.chapter_free));
            holder.offlineView = ((TextView) convertView.findViewById(R.id.chapter_offline));
            // bindView changes this visibility only to INVISIBLE for local text books, so in every
            // other case the offline label stays GONE.
            holder.offlineView.setVisibility(View.GONE);
            convertView.setTag(holder);
        }
        // Reapplied on every bind so that recycled rows pick up a changed itemBackground.
        convertView.setBackgroundResource(this.itemBackground);
        bindView(this.ascending ? position : this.chapters.size() - position - 1, convertView);

        return convertView;
    }

    public void setFreeColor(int freeColor) {
        this.freeColor = freeColor;
    }

    public void setOfflineColor(int offlineColor) {
        this.offlineColor = offlineColor;
    }

    public void setOffShelfColor(int offShelfColor) {
        this.offShelfColor = offShelfColor;
    }
}

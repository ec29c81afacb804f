package app.voice;

import android.text.TextUtils;

import java.util.HashSet;

import book.BookModel;
import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.reader.controller.ReaderController;
import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderUtility;
import reader.view.ShiftPageAdapter;
import reader.view.ShiftPageViewController;
import reader2.ReaderHost;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Shared record of chapters excluded from voice reading, matched by chapter id or by chapter
 * index.
 */
public class VoiceSupport
{
    public static VoiceSupport INSTANCE = new VoiceSupport();
    public HashSet<String> skipTexts;
    public HashSet<Integer> skipPositions;
    
    public VoicePlayManager.State listener = null;
    public int currentIndex = -1;
    public volatile boolean active = false;
    /** Set once the removed-chapter notice was shown while reading aloud; it is then not shown again. */
    public boolean toastShown = false;
    
    public VoiceSupport() {
        this.skipTexts = new HashSet<>();
        this.skipPositions = new HashSet<>();
    }
    
    /**
     * Intentionally does nothing; shared state is left as is.
     */
    public static void reset() {
        
    }
    
    /**
     * True when the shown chapter is excluded by id or by index; any missing reader part yields
     * false.
     */
    public boolean isCurrentPageSkipped() {
        ReaderController engine = (ReaderController) ReaderHost.instance;
        FBReader fb = ReaderUtility.getFBReader();

        if (engine == null || fb == null) {
            return false;
        }
        
        ShiftPageViewController spv = ReaderUtility.getShiftViewController();
        if (spv == null) { 
            return false;
        }
        
        int currentPage = spv.getCurrentChapterIndex();
        BookModel model = ShiftPageAdapter.getBookModel();
        if (model == null) { 
            return false;
        }
        BookCatalog directory = model.bookDirectory;
        if (directory == null
                || currentPage < 0
                || currentPage >= directory.chapters.size()) {
            return false;
        }
        
        // The id comes from currentIndex, not currentPage, so the bounds check above does not
        // cover this lookup.
        ChapterInfo info = directory.getChapter(this.currentIndex);
        if (info == null) { 
            return false;
        }
        String chapterId = info.chapterId;
        if (TextUtils.isEmpty(chapterId)) { 
            return false;
        }
        
        boolean byContent = isTextSkipped(chapterId);
        boolean byIndex = isPositionSkipped(currentPage);

        return byContent || byIndex;
    }
    public boolean isPositionSkipped(int position) {
        // Negative positions are never stored, so they can never match.
        if ( position < 0 || this.skipPositions == null) {
            return false;
        }
        return this.skipPositions.contains(position);
    }
    
    public boolean isTextSkipped(String text) {
        if (TextUtils.isEmpty(text) || this.skipTexts == null) {
            return false;
        }
        return this.skipTexts.contains(text);
    }

    /**
     * Negative positions are dropped; the menu is refreshed so it shows the new skip state.
     */
    public void addSkipPosition(int position) {
        if (position < 0) {
            return;
        }
        this.skipPositions.add(position);
        MenuViewController menu = ReaderUtility.getMenuController();
        if (menu != null) menu.updateMainMenuState();
    }

    /**
     * Empty or null text is not stored, matching isTextSkipped.
     */
    public void addSkipText(String text) {
        if (TextUtils.isEmpty(text)) return;
        this.skipTexts.add(text);
    }
}

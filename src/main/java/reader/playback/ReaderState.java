package reader.playback;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.reader.ReadProgress;
import app.player.state.PlayerState;
import app.novel.OnlineBookInfo;
import app.novel.reader.NovelDownloadManager;
import app.reader.controller.ReaderApp;
import app.voice.AppSettings;
import download.task.NovelTaskManager;
import app.novel.tasks.Logger;
import novel.voice.GuideTtsUtils;
import meltador.ReaderQueryHandler;
import reader.model.CatalogItem;
import app.bridge.SpeakerState;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import app.novel.dialog2.PageController;
import app.novel.store.BookDataStore;

/**
 * Singleton cache of the open book and player, plus thin queries to the reader core.
 */
public class ReaderState {

    private static ReaderState instance;

    /** The currently open book. */
    public ReadProgress bookInfo;

    public PageController player;

    public String bookKey;

    public String lastCid;

    public boolean dirty;

    /** TTS playback state (stopped, playing, refreshing, etc.). */
    public PlayerState playState = PlayerState.REFRESHING;

    public boolean canPlay = true;
    public boolean canResume = true;

    /**
     * Returns the index stored in an "rps:" extra of the shelf entry, or 0.
     */
    public int getRpsIndex(long id) {
        // Shelf entries are looked up under the negated id.
        OnlineBookInfo item = BookDataStore.getInstance().getBookInfo(id * -1L);
        int index = 0;
        if (item == null) {
            return 0;
        }
        String extra = item.viewPosition;
        if (!TextUtils.isEmpty(extra) && extra.startsWith("rps:")) {
            // For "rps:12_34" the parts are ["12","34"] and the result is 12; any other part
            // count, or a non-number, gives 0.
            String[] parts = extra.substring(4).split("_");
            if (parts != null && parts.length == 2) {
                try {
                    index = Integer.valueOf(parts[0]);
                } catch (NumberFormatException e) {
                    Logger.logException(e);
                }
            }
        }
        return index;
    }

    /**
     * Returns the current book id string, or null if no book is loaded.
     */
    public String getBookId() {
        if (this.bookInfo != null) {
            return this.bookInfo.id;
        }
        return null;
    }

    public String getCurrentTitle() {
        ReadProgress task = NovelDownloadManager.getInstance().currentTask;
        if (task != null) {
            return task.displayName;
        }
        // Empty string, not null, when there is no current task.
        return "";
    }

    /**
     * Returns the currently selected speak speed value.
     */
    public int getSpeedSelected() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_SPEED_SELECTED_INFO", null);
        // 0 when the reader gives no Integer.
        return result instanceof Integer ? (Integer) result : 0;
    }

    /** Closes the active player view if one exists. */
    public void closePlayer() {
        if (this.player != null) {
            this.player.close();
        }
    }

    /** Updates bookInfo and the task manager. */
    public void setBookInfo(ReadProgress info) {
        this.bookInfo = info;
        NovelTaskManager.getInstance().updateTask(info);
    }

    /**
     * Returns the book info reported by the reader.
     */
    public ReadProgress getBookInfo() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_READ_BOOK_INFO", null);
        return result != null && result instanceof ReadProgress
                ? (ReadProgress) ReadProgress.class.cast(result)
                : null;
    }

    /**
     * Returns the text offset of the current chapter (before the current paragraph).
     */
    public String getTextSizeBefore() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_CURRENT_SIZE_OF_TEXT_BEFORE", null);
        // Null when the reader gives no String; callers check with isEmpty.
        return result instanceof String ? result.toString() : null;
    }

    /** Returns the current chapter ID. */
    public String getChapterCid() {
        try {
            Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_CURRENT_CHAPTER_CID", null);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null: query failures and non-string results give "".
        return "";
    }

    /** Returns the index of the current chapter. */
    public int getChapterIndex() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_CURRENT_CHAPTER_INDEX", null);
        // -1 means unknown; page turns pass -1 plus or minus 1 along unchanged.
        return result != null && result instanceof Integer ? (Integer) result : -1;
    }

    /** Returns the display name of the current chapter. */
    public String getChapterName() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_CURRENT_CHAPTER_NAME", null);
        return result instanceof String ? (String) result : null;
    }

    /** Returns the total play time for the current chapter. */
    public int getChapterTotalTime() {
        // For guide book keys the letter index from GuideTtsUtils is returned instead of a time.
        if (!GuideTtsUtils.isNonGuideId(this.bookKey)) {
            return GuideTtsUtils.getCurrentLetterIndex();
        }
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_CURRENT_CHAPTER_TOTAL_TIME", null);
        // -1 when unknown; updateDuration ignores values that are not positive.
        return result != null && result instanceof Integer ? (Integer) result : -1;
    }

    /**
     * Returns the catalogs for the current chapter, or null if not available.
     */
    public List<CatalogItem> getCatalogs() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_CURRENT_CHAPTER_CATALOGS", null);
        // Non-CatalogItem entries are dropped; a non-list result gives null, not an empty list.
        ArrayList<CatalogItem> items = new ArrayList<CatalogItem>();
        if (result instanceof List) {
            for (Object item : (List) result) {
                if (item instanceof CatalogItem) {
                    items.add((CatalogItem) item);
                }
            }
            return items;
        }
        return null;
    }

    public String getLastCid() {
        return this.lastCid;
    }

    /**
     * Returns true if the reader reports that it shows the same book.
     */
    public boolean isSameBook() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_IS_SAME_BOOK", null);
        return result != null && result instanceof Boolean ? (Boolean) result : false;
    }

    /** Whether the playback state is PLAYING. */
    public boolean isPlaying() {
        return this.playState == PlayerState.PLAYING;
    }

    /** Whether the book reported by the reader has type 4. */
    public boolean isAudioBook() {
        ReadProgress info = getBookInfo();
        return info != null && info.type == 4;
    }

    /** Whether the speaker state of the reader core reports the plugin as available. */
    public boolean isVoiceAvailable() {
        AppSettings cfg = AppSettings.getInstance();
        if (cfg != null) {
            SpeakerState state = cfg.getSpeakerState();
            if (state != null) {
                return state.pluginAvailable;
            }
        }
        return false;
    }

    /**
     * Whether the reader reports the spoken word as being in the current page.
     */
    public boolean isWordInPage() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_IS_WORD_IN_PAGE", null);
        return result != null && result instanceof Boolean ? (Boolean) result : false;
    }

    /**
     * Same as {@link #isWordInPage()}, queried for a jump.
     */
    public boolean isWordInPageForJump() {
        Object result = ReaderQueryHandler.getInstance().handleQuery("READER_GET_MSG_IS_WORD_IN_PAGE_FOR_JUMP", null);
        return result != null && result instanceof Boolean ? (Boolean) result : false;
    }

    /** Whether the full reading screen (FBReader) is the reader's current activity. */
    public static boolean isFbReaderActive() {
        ZLibrary library = ZLibrary.Instance();
        return library instanceof ReaderApp && ((ReaderApp) library).getFBReaderActivity() != null;
    }

    public static ReaderState getInstance() {
        if (instance == null) {
            synchronized (ReaderState.class) {
                if (instance == null) {
                    instance = new ReaderState();
                }
            }
        }
        return instance;
    }
}

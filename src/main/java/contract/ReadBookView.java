/*
 * Lists the calls that the reader presenter makes on its screen: page setup, menu refresh,
 * read-aloud state, bookmarks and closing.
 */
package contract;

import com.smart.app.jijia.freenovel.reader.service.ReadAloudService;

import model.entity.Bookmark;

/**
 * What the reader presenter asks of the reader screen.
 */
public interface ReadBookView {
    void initPage();

    void refreshMenu();

    void requestStoragePermission();

    void onReadAloudProgress(int progress);

    void onChapterPageChanged(int chapterIndex, int pageIndex);

    /**
     * The presenter passes true when a bookmark is discarded and when the reader exits.
     */
    void setAddToShelf(Boolean addToShelf);

    /**
     * Receives the media-button event's value as text.
     */
    void onMediaButton(String component);

    void onReadAloudStatusChanged(ReadAloudService.Status status);

    void setReadAloudProgress(int readAloudProgress);

    void onReadAloudTimerText(String timerText);

    void onNightModeChanged(boolean nightMode);

    String getNoteUrl();

    void showNoteDialog(Bookmark bookmark);

    void onChapterReady(int isPrevChapter);

    void onSeekPage(int pageIndex);

    void finish();
}

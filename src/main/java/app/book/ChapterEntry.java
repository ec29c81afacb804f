/*
 * Pairs a chapter's cursor, index and name with an enabled flag and a page error type; setEnabled
 * stores true only when the caller passes true and ReaderUtility.canShowLegalBannerAd() also
 * allows it.
 */
package app.book;

import app.reader.menu.ReaderUtility;

import reader.text.view.PageErrorType;
import text.WordCursor;

public class ChapterEntry {
    public WordCursor model;
    public WordCursor ownerModel;
    public String name;
    public boolean enabled;
    public PageErrorType errorType;
    public int index;

    /**
     * The cursor goes into ownerModel; model stays null.
     */
    public ChapterEntry(WordCursor model,int index, String name) {
        this.ownerModel = model;
        this.index = index;
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled && ReaderUtility.canShowLegalBannerAd();
    }
}

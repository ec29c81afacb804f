package app.book;

import app.model.Chapter;
import app.reader.menu.ReaderUtility;

import reader.text.view.PageErrorType;

public class ChapterEntry {
    public Chapter model;
    public Chapter ownerModel;
    public String name;
    public boolean enabled;
    public PageErrorType errorType;
    public int index;

    /**
     * The chapter goes into ownerModel; model stays null.
     */
    public ChapterEntry(Chapter model,int index, String name) {
        this.ownerModel = model;
        this.index = index;
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        // Stays disabled whenever the ad check fails, whatever is passed.
        this.enabled = enabled && ReaderUtility.canShowLegalBannerAd();
    }
}

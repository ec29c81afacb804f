package org.geometerplus.fbreader.fbreader.tts.controller.impl;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.listener.ResultCallback;
import app.reader.ReaderManager;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import app.reader.task2.TaskDispatcher;
import app.tts.control.ReaderSession;
import book.BookModel;
import bridge.AdBridge;
import reader.model.CatalogItem;
import reader.text.element.TextElement;
import reader.text.model.ChapterPosition;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import text.Paragraph;
import text.WordCursor;
import ttsapi.TtsCallback;
import ttsapi.TtsEngine;
import ttsmodel.TtsChapter;
import ttsmodel.TtsChapterInfo;
import ttsmodel.TtsSentence;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.tts.repository.impl.VoiceBookRepositoryImpl;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * The voice reader's book: it loads the chapters of the book through VoiceBookRepositoryImpl into
 * its own BookModel, cuts a loaded chapter into sentences (at 。！？!?；; … and at paragraph ends) and
 * caches it in ReaderSession.cacheMap, and moves the reader's page along with the speech.
 */
public class VoiceBookControllerImpl implements TtsEngine {
    /** Characters after which a sentence ends. */
    private static final String SENTENCE_ENDS = "。！？!?；;…";

    public final Context context;
    public final VoiceBookRepositoryImpl repository;
    public Book book;
    public BookModel bookModel;

    public VoiceBookControllerImpl(Context context) {
        this.context = context;
        this.repository = new VoiceBookRepositoryImpl(context);
    }

    @Override
    public void reset() {
        book = null;
        bookModel = null;
    }

    @Override
    public void setBook(Book book) {
        this.book = book;
        this.bookModel = book == null ? null : new BookModel(book.getNovelId(), "zh", book.getReadType());
    }

    /**
     * A chapter whose text is in the model is answered at once. Otherwise the book's catalog is
     * loaded first when the model has none, then the chapter; a failed load reports the
     * repository's code (1 and 2: the chapter must be bought).
     */
    @Override
    public void loadChapter(final int chapterIndex, final String position, final TtsCallback callback) {
        final Book book = this.book;
        final BookModel model = this.bookModel;
        if (book == null || model == null || chapterIndex < 0) {
            if (callback != null) {
                callback.onError(0, chapterIndex);
            }
            return;
        }
        if (model.createPage(chapterIndex, BookModel.formatPosition(0, 0, 0)) != null) {
            answer(chapterIndex, position, callback);
            return;
        }
        final ResultCallback chapterLoaded = new ResultCallback() {
            @Override
            public void onSuccess() {
                answer(chapterIndex, position, callback);
            }

            @Override
            public void onFailure(int value) {
                if (callback != null) {
                    callback.onError(value, chapterIndex);
                }
            }
        };
        if (!model.isDirectoryReady()) {
            repository.onBookSelectedByKey(book.getNovelId(), book, model, new ResultCallback() {
                @Override
                public void onSuccess() {
                    if (model.createPage(chapterIndex, BookModel.formatPosition(0, 0, 0)) != null) {
                        answer(chapterIndex, position, callback);
                    } else {
                        repository.onBookSelected(chapterIndex, model, book, chapterLoaded);
                    }
                }

                @Override
                public void onFailure(int value) {
                    chapterLoaded.onFailure(value);
                }
            });
            return;
        }
        repository.onBookSelected(chapterIndex, model, book, chapterLoaded);
    }

    /** Cuts the loaded chapter into sentences, caches it and tells the callback. */
    public final void answer(int chapterIndex, String position, TtsCallback callback) {
        TtsChapter chapter = buildChapter(chapterIndex, position);
        if (chapter == null) {
            if (callback != null) {
                callback.onError(0, chapterIndex);
            }
            return;
        }
        ReaderSession.getInstance().cacheMap.put(chapter.id, chapter);
        if (callback != null) {
            callback.onSuccess(chapterIndex);
        }
    }

    /** The chapter's sentences in reading order; null when its text is not loaded. */
    public final TtsChapter buildChapter(int chapterIndex, String position) {
        BookModel model = this.bookModel;
        WordCursor cursor = model == null ? null : model.createPage(chapterIndex, BookModel.formatPosition(0, 0, 0));
        if (cursor == null || cursor.isNull()) {
            return null;
        }
        TtsChapter chapter = new TtsChapter();
        chapter.index = chapterIndex;
        ChapterInfo info = chapterInfo(chapterIndex);
        chapter.id = info == null || TextUtils.isEmpty(info.chapterId) ? String.valueOf(chapterIndex) : info.chapterId;
        chapter.audioPath = info == null ? null : info.chapterName;
        StringBuilder text = new StringBuilder();
        Paragraph paragraph = cursor.paragraph;
        while (paragraph != null) {
            int size = paragraph.elements.size();
            int from = 0;
            for (int i = 0; i < size; i++) {
                TextElement element = paragraph.elements.get(i);
                String word = element.toString();
                boolean ends = !word.isEmpty() && SENTENCE_ENDS.indexOf(word.charAt(word.length() - 1)) >= 0;
                if (ends || i == size - 1) {
                    addSentence(chapter, text, paragraph, from, i + 1, chapterIndex);
                    from = i + 1;
                }
            }
            paragraph = paragraph.next();
        }
        chapter.text = text.toString();
        chapter.duration = chapter.text.length();
        WordCursor start = TextUtils.isEmpty(position) ? null : model.createPage(chapterIndex, position);
        if (start != null && !start.isNull() && !start.isStartOfText()) {
            for (int i = 0; i < chapter.sentences.size(); i++) {
                TtsSentence sentence = chapter.sentences.get(i);
                if (sentence.end.isAfter(start)) {
                    chapter.info = new TtsChapterInfo();
                    chapter.info.sentenceIndex = i;
                    break;
                }
            }
        }
        return chapter;
    }

    /** Adds the words from..to (excluded) of the paragraph as the next sentence, unless blank. */
    private static void addSentence(TtsChapter chapter, StringBuilder text, Paragraph paragraph, int from, int to, int chapterIndex) {
        String sentenceText = paragraph.getText(from, to);
        if (sentenceText.trim().isEmpty()) {
            return;
        }
        TtsSentence sentence = new TtsSentence();
        sentence.index = chapter.sentences.size();
        sentence.text = sentenceText;
        sentence.offset = text.length();
        sentence.chapterIndex = chapterIndex;
        sentence.start = cursorAt(paragraph, from, chapterIndex);
        sentence.end = cursorAt(paragraph, to, chapterIndex);
        chapter.sentences.put(sentence.index, sentence);
        text.append(sentenceText);
    }

    private static WordCursor cursorAt(Paragraph paragraph, int wordIndex, int chapterIndex) {
        WordCursor cursor = new WordCursor(paragraph);
        cursor.setPosition(wordIndex, 0);
        cursor.chapterIndex = chapterIndex;
        return cursor;
    }

    /** The chapter's name in the book's catalog (the voice player shows it), or null. */
    @Override
    public String getChapterPath(int chapterIndex) {
        ChapterInfo info = chapterInfo(chapterIndex);
        return info == null ? null : info.chapterName;
    }

    /** The chapter's entry in the book's catalog, or null. */
    private ChapterInfo chapterInfo(int chapterIndex) {
        BookModel model = this.bookModel;
        BookCatalog directory = model == null ? null : model.bookDirectory;
        return directory == null ? null : directory.getChapter(chapterIndex);
    }

    /** Lays the reader's page out at the position and redraws it. */
    @Override
    public void notifyPosition(int chapterIndex, String position) {
        ReaderTextPageView view = ReaderUtility.getBookController();
        if (view == null) {
            return;
        }
        view.gotoPosition(chapterIndex, position);
        repaint();
    }

    /**
     * Keeps the voice's position as the book's read progress: the book's chapter and offset are
     * set and the host saves the progress (ReaderManager's bridge), as the reader does.
     */
    public void storePosition(int chapterIndex, String position) {
        Book book = this.book;
        if (book == null) {
            return;
        }
        book.setChapterIndex(chapterIndex);
        book.setChapterOffset(position);
        AdBridge bridge = ReaderManager.getInstance(context).launcher;
        if (bridge != null) {
            bridge.saveReadProgress(book.createBookInfo());
        }
    }

    @Override
    public String formatPosition(int chapterIndex, WordCursor cursor) {
        BookModel model = this.bookModel;
        return model == null ? BookModel.formatPosition(0, 0, 0) : model.getPositionOf(chapterIndex, cursor);
    }

    @Override
    public WordCursor getPrevPosition() {
        PageItem page = currentPage();
        return page == null || page.startCursor.isNull() ? null : page.startCursor;
    }

    @Override
    public WordCursor getNextPosition() {
        PageItem page = currentPage();
        return page == null || page.endCursor.isNull() ? null : page.endCursor;
    }

    @Override
    public void nextPage() {
        ReaderTextPageView view = ReaderUtility.getBookController();
        if (view != null && view.onPageTurn(ChapterPosition.next)) {
            repaint();
        }
    }

    /** Stops the chapter loads still queued and forgets the book. */
    @Override
    public void shutdown() {
        TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(context);
        if (dispatcher != null) {
            dispatcher.cancel();
        }
        reset();
    }

    /** The chapter that the model keeps for its pay page, or null. */
    @Override
    public Object getPayPreviewChapter(int chapterIndex) {
        BookModel model = this.bookModel;
        return model == null ? null : model.getModelCache(chapterIndex);
    }

    /** The book's catalog as CatalogItems, or null before it is loaded. */
    @Override
    public Object getChapterCatalogs() {
        BookModel model = this.bookModel;
        BookCatalog directory = model == null ? null : model.bookDirectory;
        if (directory == null) {
            return null;
        }
        List<CatalogItem> items = new ArrayList<>();
        for (ChapterInfo info : directory.chapters) {
            if (info != null) {
                items.add(new CatalogItem(info.chapterId, info.chapterName, info.extraInfo));
            }
        }
        return items;
    }

    private static PageItem currentPage() {
        ReaderTextPageView view = ReaderUtility.getBookController();
        return view == null ? null : view.getCurrentPage();
    }

    private static void repaint() {
        ZLAndroidWidget widget = ReaderUtility.getQuabeVel();
        if (widget != null) {
            widget.reset();
            widget.postRepaint();
        }
    }
}

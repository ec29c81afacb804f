/*
 * Keeps a book's reading state in memory: a list of text models ordered by the chapter ranges they
 * cover, an ordered list of non-overlapping highlight segments, a chapter cache and a catalog.
 * addModel inserts models. For every read type except PLAIN_OFFLINE it also drops overlapped
 * models and releases the text of the least recently added ones, marking released ranges as
 * ReadSource.EMPTY segments. The lookup methods find the model for a chapter by binary search and
 * convert between "paragraph:word:char" strings, WordCursor objects, text offsets and progress
 * fractions. In a PLAIN_OFFLINE book one model spans several chapters, whose paragraph bounds come
 * from the model's BookDirectory. saveToFile and loadFromFile persist the model list through a
 * protobuf cache file, while load reads an older char-encoded file.
 */
package book;

import app.book.ChapterEntry;
import app.book.ChapterInfo;
import app.book.BookCatalog;
import app.book.ChapterLocation;
import app.book.BookDirectory;
import app.book.ChapterSegment;
import app.book.PlainTextModel;

import android.text.TextUtils;
import android.util.Log;

import text.Paragraph;
import reader.text.element.TextElement;
import reader.text.element.TextWord;
import text.WordCursor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import app.reader.controller.ReaderController;
import reader.text.model.BookIdentity;
import reader.text.model.ReadSource;
import proto.LiteMessage;
import proto.ProtoParser;
import reader.model.Chapter;
import app.chapter.ChapterAuth;
import reader2.ReaderHost;
import app.reader.menu.ReaderUtility;
import app.messages.Catalog;
import preload.CidPreloadTask;
import reader.view.ShiftPageViewController;
import reader.util.ThreadUtils;
import app.reader.data.AdDelegateHolder;
import text.StringUtils;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * The lookups depend on these invariants: modelList is ordered by chapterOffset, highlights are
 * ordered by offset and do not overlap once insertRange has run, and recentKeys holds its oldest
 * entry first. A ChapterLocation whose model field is null still marks its chapter range as known,
 * but the methods that need text then fall back to a default result.
 */
public class BookModel {
    /**
     * When true, resetIfNeeded, and therefore copyFrom, empties modelList and highlights before
     * new entries arrive; otherwise both are kept.
     */
    public boolean paused;
    public boolean reloadPending;
    public String bookId;
    public String language;
    public BookCatalog bookDirectory;
    public BookCatalog sourceDirectory; // 源目录
    /**
     * Each entry covers chapters [chapterOffset, chapterOffset + chapterLength), and entries are
     * kept in chapterOffset order so the binary searches work. addModel inserts at the position
     * that keeps this order; copyFrom appends in the source list's order.
     */
    public LinkedList<ChapterLocation> modelList;
    /**
     * Chapters keyed by chapter index. The three-argument constructor leaves this null, so
     * setCurrent creates it on demand and getModelCache and addModel check for null first.
     * addModel drops the entry for any chapter it receives a model for.
     */
    public ConcurrentHashMap<Integer, Chapter> modelCache;
    /**
     * Segments with an offset and a length in chapter units, ordered by offset; insertRange
     * removes any later segment an inserted one overlaps, so getHighlightAt can binary search
     * them.
     */
    public LinkedList<ChapterSegment> highlights;
    public BookIdentity readType;
    /**
     * Range keys of models added with text, oldest first. addModel moves a re-added key to the end
     * and, once there are more than twice the prefetch count, releases the models of keys taken
     * from the front.
     */
    public LinkedList<RecentKey> recentKeys = new LinkedList<>();
    /**
     * Sum of each added model's full text length, less that of the overlapped models addModel
     * removes. getProgress divides by it for PLAIN_OFFLINE books, and releasing text does not
     * change it.
     */
    public int totalLength;
    public Chapter current;
    public boolean compact;
    public boolean dirty;
    public boolean ready;
    public boolean valid;

    /**
     * Starts with empty lists and an empty cache and no identity; copyFrom, loadFromFile or load
     * fill the identity fields later.
     */
    public BookModel() {
        bookId = null;
        language = null;
        bookDirectory = null;
        sourceDirectory = null;
        modelList = new LinkedList<ChapterLocation>();
        modelCache = new ConcurrentHashMap<Integer, Chapter>();
        highlights = new LinkedList<ChapterSegment>();
        readType = null;
        totalLength = 0;
        compact = false;
        ready = false;
    }

    /**
     * Takes the book id, language and read type up front. The catalogs stay null until their
     * setters are called, and modelCache stays null until setCurrent.
     */
    public BookModel(String id, String language, BookIdentity readType) {
        this.bookId = id;
        this.language = language;
        this.bookDirectory = null;
        this.sourceDirectory = null;
        this.modelList = new LinkedList<ChapterLocation>();
        this.highlights = new LinkedList<ChapterSegment>();
        this.readType = readType;
        this.totalLength = 0;
        this.compact = false;
        this.ready = false;
    }

    /**
     * For PLAIN_OFFLINE books, where one text model spans several chapters, turns an offset inside
     * the model starting at chapterIndex into an absolute chapter: the text model's
     * getCurrentChapterIndex for the offset is added to chapterIndex. For a model starting at
     * chapter 10 that reports 3, the result is 13. Any other read type, no exact match for
     * (chapterIndex, modelLength), or released text returns chapterIndex unchanged.
     */
    public synchronized int adjustOffset(int chapterIndex, int modelLength, int offset) {
        if (readType == BookIdentity.PLAIN_OFFLINE) {
            int modelIndex = findModelIndex(chapterIndex, modelLength);
            if (null != modelList && modelIndex >= 0 && modelIndex < modelList.size()) {
                ChapterLocation model = modelList.get(modelIndex);
                if (model.model != null) {
                    return model.model.getCurrentChapterIndex(offset) + chapterIndex;
                }
            }
        }

        return chapterIndex;
    }

    /**
     * Returns the text length of one chapter; modelIndex is compared against chapter ranges, so
     * callers pass a chapter index. For PLAIN_OFFLINE the chapter's paragraph range comes from the
     * model's directory; otherwise the whole model counts. If the directory puts chapter 2 at
     * paragraph 40 and chapter 3 at 75, the length is getTextLength(75) minus getTextLength(40).
     * Returns 0 when no loaded model covers the chapter.
     */
    public synchronized int getChapterLength(int modelIndex) {
        int modelLength = 0;
        int index = findModelIndexByOffset(modelIndex);
        if ((index >= 0) && (index < modelList.size())) {
            ChapterLocation model = modelList.get(index);
            if (model != null) {
                int start = model.chapterOffset;
                int length = model.chapterLength;
                // The binary search returns the nearest model even when no range contains the
                // chapter, so this range check is what rejects a miss.
                if ((modelIndex >= start && modelIndex < start + length) && (model.model != null)) {
                    ZLTextModel model1 = model.model;
                    int startPara = 0;
                    int endPara = model1.getParagraphsNumber();
                    int chapterIndex = modelIndex - start;
                    BookDirectory directory = model1.getBookDirectory();
                    if (this.readType == BookIdentity.PLAIN_OFFLINE && chapterIndex >= 0 && directory != null && directory.getChapterCount() > 0) {
                        // The first chapter of a model starts at paragraph 0 and the last one ends
                        // at the model's paragraph count, so the directory is asked only for the
                        // inner bounds.
                        if (chapterIndex > 0) {
                            startPara = directory.getParagraphIndex(chapterIndex);
                        }

                        if (chapterIndex < directory.getChapterCount() - 1) {
                            endPara = directory.getParagraphIndex(chapterIndex + 1);
                        }
                    }

                    modelLength = model1.getTextLength(endPara) - model1.getTextLength(startPara);
                }
            }
        }

        return modelLength;
    }

    /**
     * Drops every text model but keeps the ranges, so findModelIndex still matches them while the
     * text-based lookups return their defaults until addModel supplies text again. Highlights are
     * emptied as well.
     */
    public synchronized void releaseText() {
        for (ChapterLocation model : modelList) {
            if (model != null) {
                model.model = null;
            }
        }
        highlights.clear();
    }

    /**
     * Reads the catalog, not the model list, so it answers before any text is loaded. Returns null
     * when there is no catalog or no entry for the index.
     */
    public ChapterAuth getChapterInfo(int chapterIdx) {

        if (this.bookDirectory != null) {
            ChapterInfo chpterInfo = bookDirectory.getChapter(chapterIdx);
            if (null != chpterInfo) {
                return chpterInfo.dataSource;
            }
        }
        return null;
    }

    /**
     * The chapter is also cached under its own index, so getModelCache returns it until addModel
     * receives a model for that index. A null argument throws when its index is read.
     */
    public void setCurrent(Chapter current) {
        this.current = current;
        if (this.modelCache == null) {
            this.modelCache = new ConcurrentHashMap<Integer, Chapter>();
        }

        this.modelCache.put(current.index, current);
    }

    /**
     * The argument is a position in modelList, not a chapter index; copyFrom walks another model's
     * list with it. Out-of-range positions give null.
     */
    public ChapterLocation getModel(int chapterIndex) {
        if (chapterIndex >= 0 && chapterIndex < this.modelList.size()) {
            ChapterLocation model = modelList.get(chapterIndex);
            return model;
        }
        return null;
    }

    public Chapter getModelCache(int index) {
        if (this.modelCache != null) {
            return this.modelCache.get(index);
        }

        return null;
    }

    public void setDirty(boolean dirty) {

        this.dirty = dirty;
    }

    /**
     * Returns an empty string, not null, when the catalog or the chapter entry is missing.
     */
    public synchronized String getChapterTitle(int chapterIdx) {
        String title = "";
        if (this.bookDirectory != null) {
            ChapterInfo chpterInfo = bookDirectory.getChapter(chapterIdx);
            if (null != chpterInfo) {
                title = chpterInfo.chapterName;
            }
        }
        return title;
    }

    /**
     * True only once a catalog is set and its isLoaded flag is raised.
     */
    public synchronized boolean isDirectoryReady() {
        return this.bookDirectory != null && bookDirectory.isLoaded;
    }

    /**
     * Restores the model list from the protobuf cache named by cacheFilePath. The file is parsed
     * into a Catalog message, AdDelegateHolder.toNovelModel turns it into a BookModel, and
     * copyFrom takes over that model's identity and locations. Returns false for an empty id or
     * null type, a missing file, a failed conversion, an IOException, or a result that copyFrom
     * rejects.
     */
    public synchronized boolean loadFromFile(String bookId, BookIdentity readTypeInt) {
        String filePath = cacheFilePath(bookId, readTypeInt);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File cacheFile = new File(filePath);
        if (!cacheFile.exists()) {
            return false;
        }
        boolean result = false;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(cacheFile);
            Catalog handle = (Catalog) ((ProtoParser) Catalog.PARSER).parseFrom(inputStream);
            BookModel other = AdDelegateHolder.toNovelModel(handle);
            if (other != null) {
                result = copyFrom(other);
            } else {
                result = false;
            }
        } catch (IOException e) {
            result = false;
        } finally {
            // The stream is closed on every path; a failure while closing is ignored and does not
            // change the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Needs an exact (start, length) match and returns the paragraph count of the whole model, not
     * of one chapter inside it. Returns 0 when there is no match or the text is released.
     */
    public synchronized int getParagraphCount(int chapterIndex, int chapterLength) {
        int paragraphCount = 0;
        int modelIndex = findModelIndex(chapterIndex, chapterLength);
        if (modelIndex >= 0 && modelIndex < modelList.size()) {
            ChapterLocation model = modelList.get(modelIndex);
            if (model != null) {
                if (model.model != null) {
                    paragraphCount = model.model.getParagraphsNumber();
                }
            }
        }

        return paragraphCount;
    }

    /**
     * Returns the list position of the model whose range is exactly [chapterOffset, chapterOffset
     * + chapterLength), else -1. With models [0,5) and [5,8), (5, 3) gives 1 while (5, 2) and (6,
     * 2) give -1, because the nearest model must match both start and length.
     */
    public final int findModelIndex(int chapterOffset, int chapterLength) {
        if (chapterOffset >= 0 && chapterLength >= 1) {
            if (this.modelList.size() == 0) {
                return -1;
            } else {
                int index = this.findModelIndexByOffset(chapterOffset);
                if (index >= 0 && index < this.modelList.size() && this.modelList.get(index).chapterOffset == chapterOffset && this.modelList.get(index).chapterLength == chapterLength) {
                    return index;
                }

                return -1;
            }
        } else {
            return -1;
        }
    }

    // Binary search over the sorted model list; returns the nearest index when no model contains the offset.
    public int findModelIndexByOffset(int offset) {
        // The search keeps an open window (low, high) and probes middle; low starts at -1 so that
        // position 0 can still be probed. With models [0,5), [5,8), [8,10) and offset 20, the
        // probe at 1 ends before 20 and a step of (3 - 1) / 2 moves it to 2. That model also ends
        // before 20 and the next step is 0, so 2 is returned. An empty list returns 0, which
        // callers reject by checking against the size.
        int middle = this.modelList.size() / 2;
        int high = this.modelList.size();
        int low = -1;

        while (low < middle && middle < high) {
            int start = this.modelList.get(middle).chapterOffset;
            int end = this.modelList.get(middle).chapterOffset + this.modelList.get(middle).chapterLength;
            if (offset >= start && offset < end) {
                return middle;
            }

            int next;
            // At or past the probed model's end, the probe moves right by half the distance to
            // high. A zero step means no model lies further right, so the probe itself is the
            // nearest.
            if (offset >= end) {
                next = (high - middle) / 2;
                if (next == 0) {
                    return middle;
                }

                next += middle;
                low = middle;
                middle = next;
            } else {
                // Before the probed model's start, the probe moves left by half the distance to
                // low, and it stops at the current probe when that distance leaves no step.
                next = (middle - low) / 2;
                if (next == 0) {
                    return middle;
                }

                next = middle - next;
                high = middle;
                middle = next;
            }
        }

        return middle;
    }

    /**
     * Like findModelIndexByOffset, but an offset equal to a model's end also matches, and a miss
     * returns -1 instead of the nearest position. With models [0,5), [5,8), [8,10), offset 5 hits
     * the probe at 1 first and returns 1. Offset 12 returns -1, and so does any offset on an empty
     * list.
     */
    public int findContainingModel(int offset) {
        int middle = this.modelList.size() / 2;
        int high = this.modelList.size();
        int low = -1;

        int next;
        boolean found = false;
        for (; low < middle && middle < high; middle = next) {
            int start = this.modelList.get(middle).chapterOffset;
            int end = this.modelList.get(middle).chapterOffset + this.modelList.get(middle).chapterLength;
            if (offset >= start && offset <= end) {
                found = true;
                break;
            }

            int step;
            if (offset > end) {
                step = (high - middle) / 2;
                if (step == 0) {
                    break;
                }

                next = middle + step;
                low = middle;
            } else {
                step = (middle - low) / 2;
                if (step == 0) {
                    break;
                }

                next = middle - step;
                high = middle;
            }
        }

        return found ? middle : -1;
    }

    /**
     * Returns the modelSite recorded for an exact range match, or null when that range is not in
     * the list.
     */
    public synchronized String getChapterSource(int chapterOffset, int chapterLength) {
        int index = this.findModelIndex(chapterOffset, chapterLength);
        if (index >= 0 && index < this.modelList.size()) {
            ChapterLocation model = this.modelList.get(index);
            if (model != null) {
                return model.modelSite;
            }
        }

        return null;
    }

    /**
     * Builds a cursor for a "paragraph:word:char" location inside a chapter. The paragraph is
     * counted from the chapter's first paragraph, which for PLAIN_OFFLINE comes from the model's
     * directory; the char field is not read, and setPosition always gets 0 as its second argument.
     * For "3:7:0" in a chapter whose directory entry is paragraph 40, the cursor sits on paragraph
     * 43 at word 7. Returns null when no loaded model covers the chapter or the paragraph lies
     * past the model's last one.
     */
    public synchronized WordCursor createPage(int chapterIndex, String location) {
        // Malformed or missing locations parse as 0, the chapter start. "-1:-1:-1" parses as -1,
        // which selects the chapter end below.
        int paragraphIndex = parseFirstField(location);
        int wordIndex = parseSecondField(location);
        int modelIndex = findModelIndexByOffset(chapterIndex);
        if (modelIndex >= 0 && modelIndex < modelList.size()) {
            ChapterLocation model = modelList.get(modelIndex);
            if (model != null) {
                int start = model.chapterOffset;
                int length = model.chapterLength;
                if (chapterIndex >= start && chapterIndex < start + length) {
                    if (model.model != null) {
                        ZLTextModel textModel = model.model;
                        int localIndex = chapterIndex - start;
                        BookDirectory directory = textModel.getBookDirectory();
                        int startPara = 0;
                        int endPara = textModel.getParagraphsNumber();
                        if (this.readType == BookIdentity.PLAIN_OFFLINE && localIndex >= 0 && directory != null && directory.getChapterCount() > 0) {
                            if (localIndex > 0) {
                                startPara = directory.getParagraphIndex(localIndex);
                            }

                            if (localIndex < directory.getChapterCount() - 1) {
                                endPara = directory.getParagraphIndex(localIndex + 1);
                            }
                        }

                        // endPara now names the chapter's last paragraph instead of the bound one
                        // past it.
                        --endPara;
                        Paragraph para;
                        // A negative paragraph index places the cursor after the last element of
                        // the chapter's last paragraph.
                        if (paragraphIndex < 0 && endPara >= 0 && endPara < textModel.getParagraphsNumber()) {
                            para = Paragraph.of(textModel, endPara);
                            para.chapterOffset = start;
                            para.chapterLength = length;
                            WordCursor position = new WordCursor();
                            position.paragraph = para;
                            position.wordIndex = 0;
                            position.charIndex = 0;
                            position.setPosition(para.elements.size(), 0);
                            return position;
                        }

                        if (paragraphIndex >= 0 && startPara + paragraphIndex < textModel.getParagraphsNumber()) {
                            para = Paragraph.of(textModel, startPara + paragraphIndex);
                            para.chapterOffset = start;
                            para.chapterLength = length;
                            // Word indexes are clamped to the range 0 to the element count, so
                            // "2:500:0" on a 30-element paragraph lands at 30, after its last
                            // element.
                            if (wordIndex > para.elements.size()) {
                                wordIndex = para.elements.size();
                            }

                            if (wordIndex < 0) {
                                wordIndex = 0;
                            }

                            WordCursor position = new WordCursor();
                            position.paragraph = para;
                            position.wordIndex = 0;
                            position.charIndex = 0;
                            position.setPosition(wordIndex, 0);
                            return position;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Resolves paragraph, word and character indexes into a ChapterEntry, for PlainTextModel texts
     * only. createPageInfo builds the cursor, and adjustOffset gives the chapter the text model
     * reports for targetParagraph. The cursor's paragraph is then made relative to that chapter's
     * first paragraph, clamped at 0, in the returned "p:w:c" string. Without a loaded
     * PlainTextModel, the entry has no cursor and points at "0:0:0" of chapterIdx if the catalog
     * lists it, otherwise of chapter 0.
     */
    public final ChapterEntry locatePosition(int chapterIdx, int targetParagraph, int targetIndex, int targetCharIndex) {
        int modelIndex = findModelIndexByOffset(chapterIdx);
        if (modelIndex >= 0 && modelIndex < modelList.size()) {
            ChapterLocation model = modelList.get(modelIndex);
            if (model != null) {
                int start = model.chapterOffset;
                int length = model.chapterLength;
                if (chapterIdx >= start && chapterIdx < start + length) {
                    if (model.model != null) {
                        ZLTextModel textModel = model.model;
                        if (textModel instanceof PlainTextModel) {
                            WordCursor result = ((PlainTextModel) textModel).createPageInfo(targetParagraph, targetIndex, targetCharIndex);
                            if (result.paragraph != null) {
                                result.paragraph.chapterOffset = model.chapterOffset;
                                result.paragraph.chapterLength = model.chapterLength;
                            }

                            int adjustedOffset = adjustOffset(start, length, targetParagraph);
                            BookDirectory directory = textModel.getBookDirectory();
                            int startPara = 0;
                            // Index 0 and indexes outside the directory's chapter count skip the
                            // lookup, so those chapters count from paragraph 0.
                            if (directory != null && adjustedOffset > 0 && directory.getChapterCount() > 0 && adjustedOffset < directory.getChapterCount()) {
                                startPara = directory.getParagraphIndex(adjustedOffset);
                            }

                            int paragraphInBook = result.getOffset() - startPara;
                            if (paragraphInBook < 0) {
                                paragraphInBook = 0;
                            }

                            int wordIndex = result.wordIndex;
                            int charIndex = result.charIndex;
                            return new ChapterEntry(result, adjustedOffset, formatPosition(paragraphInBook, wordIndex, charIndex));
                        }
                    }
                }
            }
        }
        return bookDirectory != null && chapterIdx < bookDirectory.chapters.size() && chapterIdx >= 0
                ? new ChapterEntry(null, chapterIdx, formatPosition(0, 0, 0))
                : new ChapterEntry(null, 0, formatPosition(0, 0, 0));
    }

    /**
     * Turns a character offset inside a chapter's PlainTextModel into a ChapterEntry. A model with
     * no paragraphs gives the fallback entry, and an offset of 0 or less gives the model's start.
     * Otherwise a binary search over textSizes finds the paragraph, and its words are walked until
     * their lengths cover the rest of the offset.
     */
    public final ChapterEntry locateByTextOffset(int chapterIdx, long sourceTextOffset) {
        int modelIndex = findModelIndexByOffset(chapterIdx);
        if (modelIndex >= 0 && modelIndex < modelList.size()) {
            ChapterLocation model = modelList.get(modelIndex);
            if (model != null) {
                int start = model.chapterOffset;
                int length = model.chapterLength;
                if (chapterIdx >= start && chapterIdx < start + length) {
                    if (model.model != null) {
                        ZLTextModel textModel = model.model;
                        if (textModel instanceof PlainTextModel) {
                            PlainTextModel pageTextModel = (PlainTextModel) textModel;
                            WordCursor result;
                            if (pageTextModel.paragraphsNumber <= 0) {
                                result = null;
                            } else if (sourceTextOffset <= 0L) {
                                result = pageTextModel.createPageInfo(0, 0, 0);
                            } else {
                                result = new WordCursor();
                                int segmentIndex = pageTextModel.binarySearch(pageTextModel.textSizes, pageTextModel.paragraphsNumber, sourceTextOffset, true);
                                // remaining is the offset inside the found paragraph. If the
                                // paragraph starts at 1000, the offset is 1012 and the words have
                                // lengths 5, 4 and 6, the running sums are 5, 9 and 15. The walk
                                // stops with wordIndex 3, one past the word whose sum first
                                // reaches 12. Elements that are not TextWord add nothing but still
                                // advance the index.
                                long remaining = sourceTextOffset - pageTextModel.getTextSize(segmentIndex);
                                Paragraph paragraph = Paragraph.of(pageTextModel, segmentIndex);
                                result.paragraph = paragraph;
                                result.wordIndex = 0;
                                result.charIndex = 0;
                                int wordIndex = 0;
                                int charOffset = 0;

                                // advance word by word until the remaining text offset is covered
                                for (int elementCount = paragraph.elements.size(); wordIndex < elementCount && remaining > charOffset; ++wordIndex) {
                                    TextElement element = paragraph.element(wordIndex);
                                    if (element != null && element instanceof TextWord) {
                                        charOffset += ((TextWord) element).length;
                                    }
                                }

                                result.setPosition(wordIndex, 0);
                            }

                            if (result != null) {
                                if (result.paragraph != null) {
                                    result.paragraph.chapterOffset = model.chapterOffset;
                                    result.paragraph.chapterLength = model.chapterLength;
                                }

                                // Unlike locatePosition, the chapter is chosen from
                                // result.getOffset() rather than from an incoming paragraph
                                // number.
                                int adjustedOffset = adjustOffset(start, length, result.getOffset());
                                BookDirectory directory = textModel.getBookDirectory();
                                int startPara = 0;
                                if (directory != null && adjustedOffset > 0 && directory.getChapterCount() > 0 && adjustedOffset < directory.getChapterCount()) {
                                    startPara = directory.getParagraphIndex(adjustedOffset);
                                }

                                int paragraphInBook = result.getOffset() - startPara;
                                if (paragraphInBook < 0) {
                                    paragraphInBook = 0;
                                }

                                int wordIndex = result.wordIndex;
                                int charIndex = result.charIndex;
                                return new ChapterEntry(result, adjustedOffset, formatPosition(paragraphInBook, wordIndex, charIndex));
                            }
                        }
                    }
                }
            }
        }
        // Same fallback as locatePosition: no cursor, at chapterIdx if the catalog lists it,
        // otherwise at chapter 0.
        return bookDirectory != null && chapterIdx >= 0 && chapterIdx < bookDirectory.chapters.size()
                ? new ChapterEntry(null, chapterIdx, formatPosition(0, 0, 0))
                : new ChapterEntry(null, 0, formatPosition(0, 0, 0));
    }

    /**
     * Restores a reading position saved in a Book. A non-negative chapter index with a position
     * string goes straight to locateInChapter; otherwise the old position type decides how
     * getOldReadPosition is parsed. Unparsable old positions fall back to "0:0:0" of chapter 0,
     * and null is returned only for a null Book or a null model list.
     */
    public synchronized ChapterEntry locateFromBook(Book progress) {
        if (null == progress || modelList == null) {
            return null;
        }
        int chapterIdx = progress.getChapterIndex();
        String pos = progress.getChapterOffset();
        if (chapterIdx >= 0 && !TextUtils.isEmpty(pos)) {
            return locateInChapter(chapterIdx, pos);
        } else {
            int type = progress.getOldReadPositionType();
            pos = progress.getOldReadPosition();
            switch (type) {
                // Type 0 is a plain text offset, kept as historyPosition by the PlainTextModel
                // nearest chapter 0 and resolved through locateByTextOffset.
                case 0:
                    chapterIdx = 0;
                    int modelIndex = findModelIndexByOffset(chapterIdx);
                    if (modelIndex >= 0 && modelIndex < modelList.size()) {
                        ChapterLocation model = modelList.get(modelIndex);
                        if (model != null && model.model != null && model.model instanceof PlainTextModel) {
                            return locateByTextOffset(chapterIdx, ((PlainTextModel) model.model).historyPosition);
                        }
                    }

                    return locateInChapter(chapterIdx, formatPosition(0, 0, 0));
                // Type 1 is "a_b_c" with three integers, handed to locatePosition for chapter 0 as
                // paragraph, word and character; "12_3_0" resolves paragraph 12, word 3.
                case 1:
                    if (!TextUtils.isEmpty(pos)) {
                        String[] posSplit = pos.split("_");
                        if (posSplit != null && posSplit.length == 3) {
                            try {
                                chapterIdx = Integer.parseInt(posSplit[0]);
                                int paragraphIdx = Integer.parseInt(posSplit[1]);
                                int dataIdx = Integer.parseInt(posSplit[2]);
                                return locatePosition(0, chapterIdx, paragraphIdx, dataIdx);
                            } catch (NumberFormatException e) {
                                return locateInChapter(0, formatPosition(0, 0, 0));
                            }
                        } else {
                            return locateInChapter(0, formatPosition(0, 0, 0));
                        }
                    }
                    return locateInChapter(0, formatPosition(0, 0, 0));
                // Type 2 is "chapter_offset", resolved with locateByTextOffset, so "4_1500" looks
                // for text offset 1500 in chapter 4. A negative chapter goes to the start of
                // chapter 0.
                case 2:
                    if (!TextUtils.isEmpty(pos)) {
                        String[] posSplit = pos.split("_");
                        if (posSplit != null && posSplit.length == 2) {
                            try {
                                chapterIdx = Integer.valueOf(posSplit[0]).intValue();
                                long textOffset = ReaderUtility.parseLongOrDefault(posSplit[1]);
                                if (chapterIdx >= 0) {
                                    return locateByTextOffset(chapterIdx, textOffset);
                                } else {
                                    return locateInChapter(0, formatPosition(0, 0, 0));
                                }
                            } catch (NumberFormatException e) {
                                return locateInChapter(0, formatPosition(0, 0, 0));
                            }
                        } else {
                            return locateInChapter(0, formatPosition(0, 0, 0));
                        }
                    }
                    return locateInChapter(0, formatPosition(0, 0, 0));
                default:
                    return locateInChapter(0, formatPosition(0, 0, 0));
            }
        }
    }

    /**
     * Converts a character offset counted from a chapter's start into a "paragraph:word:0" string.
     * The paragraph is found by a linear scan over getTextLength, and the word is estimated from
     * the offset's share of that paragraph rather than measured. Offsets below 0, or at or past
     * the chapter length, give "-1:-1:-1". Without a loaded model, a positive offset gives "0:0:0"
     * and 0 or less gives "-1:-1:-1".
     */
    public synchronized String getTextPosition(int chapterIdx, int targetPosition) {
        int modelIndex = findModelIndexByOffset(chapterIdx);
        if (modelIndex >= 0 && modelIndex < modelList.size()) {
            ChapterLocation model = modelList.get(modelIndex);
            if (model != null) {
                int chapterOffset = model.chapterOffset;
                int chapterLength = model.chapterLength;
                if (chapterIdx >= chapterOffset && chapterIdx < chapterOffset + chapterLength) {
                    if (model.model != null) {
                        ZLTextModel textModel = model.model;
                        int startPara = 0;
                        int endPara = textModel.getParagraphsNumber();
                        int localIndex = chapterIdx - chapterOffset;
                        BookDirectory directory = textModel.getBookDirectory();
                        if (this.readType == BookIdentity.PLAIN_OFFLINE && localIndex >= 0 && directory != null && directory.getChapterCount() > 0) {
                            if (localIndex > 0) {
                                startPara = directory.getParagraphIndex(localIndex);
                            }

                            if (localIndex < directory.getChapterCount() - 1) {
                                endPara = directory.getParagraphIndex(localIndex + 1);
                            }
                        }

                        if (targetPosition < 0) {
                            return formatPosition(-1, -1, -1);
                        }

                        int maxLength = textModel.getTextLength(endPara);
                        int startLength = textModel.getTextLength(startPara);
                        if (targetPosition >= maxLength - startLength) {
                            return formatPosition(-1, -1, -1);
                        }

                        int paragraph;

                        // The scan stops at the first paragraph that starts after the target, then
                        // steps back one. With paragraphs starting at 0, 100 and 250 of the
                        // chapter and a target of 120, it stops at the third, returns to the
                        // second, and leaves 20 inside it.
                        for (paragraph = startPara + 1; paragraph <= endPara && targetPosition >= textModel.getTextLength(paragraph) - startLength; ++paragraph) {
                           ;
                        }
                        --paragraph;
                        // boffset is measured from the chapter start, like the chapter-relative
                        // target.
                        int boffset = targetPosition - (textModel.getTextLength(paragraph) - startLength);
                        int paragraphLength = textModel.getTextLength(paragraph + 1) - textModel.getTextLength(paragraph);
                        int paragraphIndex = paragraph - startPara;

                        int wordIndex = 0;
                        Paragraph para = Paragraph.of(textModel, paragraph);
                        // Beyond the paragraph's length the last element is chosen; otherwise the
                        // share of the length maps to the same share of the elements, so 80 of 200
                        // characters in a 50-element paragraph gives word 20.
                        if (boffset > paragraphLength && para.elements.size() > 0) {
                            wordIndex = para.elements.size() - 1;
                        } else if (boffset < paragraphLength && boffset >= 0 && para.elements.size() > 0) {
                            wordIndex = (int) (((double) boffset / (double) paragraphLength) * (double) para.elements.size());
                            if (wordIndex > para.elements.size()) {
                                wordIndex = para.elements.size() - 1;
                            }
                        }
                        return formatPosition(paragraphIndex, wordIndex, 0);
                    }
                }
            }
        }
        return targetPosition > 0 ? formatPosition(0, 0, 0) : formatPosition(-1, -1, -1);
    }

    /**
     * Inverse of createPage: writes the cursor's paragraph relative to its chapter's first
     * paragraph, for PLAIN_OFFLINE books, with its word index, and always writes 0 as the
     * character index. A null cursor, one whose isNull() is true, or a chapter without loaded text
     * gives "0:0:0".
     */
    public synchronized String getPositionOf(int chapterIdx, WordCursor target) {
        if (target != null && !target.isNull()) {
            int modelIndex = findModelIndexByOffset(chapterIdx);
            if (modelIndex >= 0 && modelIndex < modelList.size()) {
                ChapterLocation model = modelList.get(modelIndex);
                if (model != null) {
                    int start = model.chapterOffset;
                    int length = model.chapterLength;
                    if (chapterIdx >= start && chapterIdx < start + length) {
                        if (model.model != null) {
                            ZLTextModel textModel = model.model;
                            int chapterIndex = chapterIdx - start;
                            BookDirectory directory = textModel.getBookDirectory();
                            int startPara = 0;
                            if ((this.readType == BookIdentity.PLAIN_OFFLINE && chapterIndex > 0 && directory != null && directory.getChapterCount() > 0 && chapterIndex < directory.getChapterCount())) {
                                startPara = directory.getParagraphIndex(chapterIndex);
                            }

                            int paraIndex = target.getOffset() - startPara;
                            int wordIndex = target.wordIndex;
                            return formatPosition(paraIndex, wordIndex, 0);
                        }
                    }
                }
            }
            return formatPosition(0, 0, 0);
        } else {
            return formatPosition(0, 0, 0);
        }
    }

    public synchronized void setBookDirectory(BookCatalog directory) {
        this.bookDirectory = directory;
    }

    public synchronized void setSourceDirectory(BookCatalog directory) {
        this.sourceDirectory = directory;
    }

    /**
     * Clears the model list and highlights only while paused is set. copyFrom calls it before
     * appending, so a model that is not paused keeps its entries and gains the copied ones after
     * them.
     */
    public synchronized void resetIfNeeded() {
        if (this.paused) {
            this.modelList.clear();
            this.highlights.clear();
        }
    }

    /**
     * Returns reading progress as a fraction. A PLAIN_OFFLINE book counts characters: the text
     * lengths of all models before the current one plus the position inside it, divided by
     * totalLength. Other books give each catalog chapter an equal share of Integer.MAX_VALUE and
     * add the fraction reached inside the current chapter. A total of 0 or less yields 0.
     */
    public synchronized float getProgress(int chapterIndex, String location) {
        float ratio = 1.0F;
        int position = 0;
        int total;
        if (this.readType == BookIdentity.PLAIN_OFFLINE) {
            total = totalLength;
            int modelIndex = findModelIndexByOffset(chapterIndex);
            int pos = 0;
            if (modelIndex >= 0 && modelIndex < modelList.size()) {
                ChapterLocation model = modelList.get(modelIndex);
                if (model != null) {
                    int start = model.chapterOffset;
                    int length = model.chapterLength;
                    ZLTextModel textModel;
                    if (chapterIndex >= start && chapterIndex < length + start && (textModel = model.model) != null) {
                        int localIndex = chapterIndex - start;
                        BookDirectory directory = textModel.getBookDirectory();
                        // The location's paragraph is counted from the chapter's first paragraph
                        // in the directory, as in createPage.
                        int firstParagraph = localIndex > 0 && directory != null && directory.getChapterCount() > 0 && localIndex < directory.getChapterCount()
                                ? directory.getParagraphIndex(localIndex) : 0;
                        int paragraphIndex = parseFirstField(location);
                        int wordIndex = parseSecondField(location);
                        int paragraph;
                        if (paragraphIndex >= 0 && (paragraph = paragraphIndex + firstParagraph) < textModel.getParagraphsNumber()) {
                            int paragraphStart = textModel.getTextLength(paragraph);
                            int paragraphLength = textModel.getTextLength(paragraph + 1) - paragraphStart;
                            Paragraph para = Paragraph.of(textModel, paragraph);
                            if (para.elements.size() > 0) {
                                if (wordIndex < para.elements.size()) {
                                    // Word 5 of 20, in a paragraph that starts at character 500
                                    // and is 100 long, gives 0.25 and a position of 525. A word
                                    // index at or past the element count keeps the initial ratio
                                    // of 1, the paragraph's end.
                                    ratio = wordIndex >= 0 ? (float) wordIndex / para.elements.size() : 0.0F;
                                }
                            } else {
                                ratio = 0.0F;
                            }
                            pos = (int) (ratio * paragraphLength + paragraphStart);
                        } else {
                            // A paragraph outside the model counts as the model's full length.
                            pos = textModel.getTextLength(textModel.getParagraphsNumber());
                        }
                    }
                }
            }

            // The clamp keeps the loop below inside the list; the binary search gives 0 on an
            // empty list.
            if (modelIndex > modelList.size()) {
                modelIndex = modelList.size();
            }

            // add the full text length of every model before this one
            for (int previous = 0; previous < modelIndex; ++previous) {
                ZLTextModel previousModel = modelList.get(previous).model;
                if (previousModel != null) {
                    pos += previousModel.getTextLength(previousModel.getParagraphsNumber());
                }
            }
            position = pos;
        } else {
            // Here the location's first field is an absolute paragraph index of the model, with no
            // directory offset.
            total = Integer.MAX_VALUE;
            float scale = -1.0F;
            int leftPos = parseFirstField(location);
            int rightPos = parseSecondField(location);
            int pos = 0;
            if (bookDirectory != null && bookDirectory.chapters.size() > 0) {
                // With 10 chapters, each chapter spans one tenth of Integer.MAX_VALUE. Without a
                // catalog, scale stays -1 and the progress stays 0.
                scale = (float) Integer.MAX_VALUE / this.bookDirectory.chapters.size();
                int modelIndex = findModelIndexByOffset(chapterIndex);
                if (modelIndex >= 0 && modelIndex < modelList.size()) {
                    ChapterLocation model = modelList.get(modelIndex);
                    if (model != null) {
                        int start = model.chapterOffset;
                        int length = model.chapterLength;
                        ZLTextModel textModel;
                        if (chapterIndex >= start && chapterIndex < start + length && (textModel = model.model) != null) {
                            if (leftPos >= 0 && leftPos < textModel.getParagraphsNumber()) {
                                int paragraphStart = textModel.getTextLength(leftPos);
                                int paragraphLength = textModel.getTextLength(leftPos + 1) - paragraphStart;
                                Paragraph para = Paragraph.of(textModel, leftPos);
                                float wordRatio;
                                if (para.elements.size() > 0) {
                                    wordRatio = rightPos >= para.elements.size() ? 1.0F : (rightPos >= 0 ? (float) rightPos / para.elements.size() : 0.0F);
                                } else {
                                    wordRatio = 0.0F;
                                }
                                pos = (int) (wordRatio * paragraphLength + paragraphStart);
                            } else {
                                pos = textModel.getTextLength(textModel.getParagraphsNumber());
                            }
                        }
                    }
                }
            }

            if (!(scale < 0.0F)) {
                float chapterPosition;
                // A negative paragraph index counts the chapter as finished. Otherwise the
                // position is divided by getChapterLength, so halfway through chapter 3 of 10
                // gives 3.5 shares, about 0.35 of the book. A position past the chapter length
                // keeps ratio 1.
                if (leftPos < 0) {
                    chapterPosition = chapterIndex + 1;
                } else {
                    int chapterLength = this.getChapterLength(chapterIndex);
                    if (chapterLength <= 0 || pos <= chapterLength) {
                        ratio = chapterLength > 0 ? (float) pos / chapterLength : 0.0F;
                    }
                    chapterPosition = chapterIndex + ratio;
                }
                position = (int) (chapterPosition * scale);
            }
        }

        if (total > 0) {
            return (float) position / total;
        }
        return 0.0F;
    }

    /**
     * Writes the message from AdDelegateHolder.toNovelProto to the path from cacheFilePath,
     * replacing any earlier file. Returns false when no path can be built, when the conversion
     * gives null, or when any Throwable is raised while writing.
     */
    public synchronized boolean saveToFile(String bookId, BookIdentity readType) {
        String filePath = cacheFilePath(bookId, readType);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        boolean result = false;
        FileOutputStream outputStream = null;
        File cacheFile = new File(filePath);
        try {
            LiteMessage buffer = AdDelegateHolder.toNovelProto(this);
            if (buffer == null) {
                return false;
            }

            outputStream = new FileOutputStream(cacheFile);
            outputStream.write(buffer.toByteArray());
            outputStream.flush();
            result = true;
        } catch (Throwable th) {
            result = false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * Returns the text of an exact range match only; a chapter inside a wider model gives null
     * here.
     */
    public synchronized ZLTextModel getTextModel(int chapterIdx, int length) {
        ZLTextModel textModel = null;
        int index = findModelIndex(chapterIdx, length);
        if (index >= 0 && index < modelList.size()) {
            ChapterLocation model = modelList.get(index);
            if (model != null) {
                textModel = model.model;
            }

        }
        return textModel;
    }

    /**
     * Returns the source of the segment containing point. ReadSource.EMPTY comes back both when no
     * segment contains it and when the list is empty.
     */
    public synchronized ReadSource getHighlightAt(int point) {
        if (this.highlights.size() <= 0) {
            return ReadSource.EMPTY;
        } else {
            int index = this.indexOfHighlight(point);
            if (index >= 0 && index < this.highlights.size()) {
                int position = this.highlights.get(index).offset;
                int length = this.highlights.get(index).length;
                if (point >= position && point < position + length) {
                    return this.highlights.get(index).source;
                }
            }

            return ReadSource.EMPTY;
        }
    }

    /**
     * Binary search over highlights with the same window rules as findModelIndexByOffset. It
     * returns the containing segment, or the nearest one when none contains the position, and 0
     * for an empty list.
     */
    public final int indexOfHighlight(int position) {
        int middle = this.highlights.size() / 2;
        int endIndex = this.highlights.size();
        int startIndex = -1;

        while (startIndex < middle && middle < endIndex) {
            int offset = this.highlights.get(middle).offset;
            int endTest = this.highlights.get(middle).offset + this.highlights.get(middle).length;
            if (position >= offset && position < endTest) {
                return middle;
            }

            int step;
            if (position >= endTest) {
                step = (endIndex - middle) / 2;
                if (step == 0) {
                    return middle;
                }

                step += middle;
                startIndex = middle;
                middle = step;
            } else {
                step = (middle - startIndex) / 2;
                if (step == 0) {
                    return middle;
                }

                step = middle - step;
                endIndex = middle;
                middle = step;
            }
        }

        return middle;
    }

    /**
     * Inserts one segment at its ordered place, then deletes each following segment that starts
     * before the new one ends. Deleted segments go whole, including parts past the new end, which
     * is why addRange first splits off head and tail pieces. With [0,10), [10,20), [20,30) and a
     * new [12,18), the new segment goes in before [10,20), which is then removed, leaving [0,10),
     * [12,18), [20,30). A negative offset, a length below 1 or a null source is ignored.
     */
    public final void insertRange(ChapterSegment chapterSegment) {
        if (chapterSegment != null && chapterSegment.offset >= 0 && chapterSegment.length >= 1 && chapterSegment.source != null) {
            int index = 0;
            if (this.highlights.size() == 0) {
                this.highlights.add(chapterSegment);
            } else {
                int found = this.indexOfHighlight(chapterSegment.offset);

                if (found >= 0 && found < this.highlights.size()) {
                    // When the nearest segment ends at or before the new offset, the new one goes
                    // after it; otherwise it goes before it.
                    if (chapterSegment.offset >= this.highlights.get(found).offset + this.highlights.get(found).length) {
                        ++found;
                    }

                    index = found;
                } else if (found >= 0) {
                    index = this.highlights.size();
                }

                this.highlights.add(index, chapterSegment);
            }

            // drop following segments that the inserted one overlaps
            while (index < this.highlights.size() - 1) {
                if (this.highlights.get(index).offset + this.highlights.get(index).length <= this.highlights.get(index + 1).offset) {
                    return;
                }
                this.highlights.remove(index + 1);
            }
        }
    }

    /**
     * Records the source type for [chapterIdx, chapterIdx + length) while keeping the parts of
     * existing segments outside that range. The new segment, plus head and tail pieces cut from
     * the segments it cuts into, are collected first and then passed to insertRange in that order,
     * which removes the originals. With [10,20) of source A and a call for [12,18) with B, the
     * pieces are [12,18) B, [18,20) A and [10,12) A. The list ends as [10,12) A, [12,18) B,
     * [18,20) A.
     */
    public synchronized void addRange(int chapterIdx, int length, ReadSource type) {
        if (chapterIdx >= 0 && length >= 1 && type != null) {
            ChapterSegment segment = new ChapterSegment(chapterIdx, length, type);
            if (this.highlights.size() == 0) {
                this.insertRange(segment);
            } else {
                int index = this.indexOfHighlight(segment.offset);
                ArrayList pieces = new ArrayList();
                pieces.add(segment);
                int end = length + chapterIdx;

                int start;
                // The scan starts at the nearest segment and stops at the first one that begins at
                // or after the new end.
                while (index >= 0 && index < this.highlights.size()) {
                    start = this.highlights.get(index).offset;
                    int currentEnd = this.highlights.get(index).offset + this.highlights.get(index).length;
                    if (end <= start) {
                        break;
                    }

                    // A segment the new end falls inside keeps its part after that end as a tail
                    // piece.
                    if (end > start && end < currentEnd) {
                        ChapterSegment tail = new ChapterSegment(end, currentEnd - end, this.highlights.get(index).source);
                        pieces.add(tail);
                    }

                    // A segment that ends at or before the new start lies entirely to the left.
                    // It is skipped, and the scan goes on to the next segment.
                    if (chapterIdx >= currentEnd) {
                        ++index;
                        continue;
                    }

                    // A segment the new start falls inside keeps its part before that start as a
                    // head piece.
                    if (chapterIdx > start && chapterIdx < currentEnd) {
                        ChapterSegment head = new ChapterSegment(start, chapterIdx - start, this.highlights.get(index).source);
                        pieces.add(head);
                    }

                    ++index;
                }

                for (index = 0; index < pieces.size(); ++index) {
                    this.insertRange((ChapterSegment) pieces.get(index));
                }

            }
        } else {
            return;
        }
    }

    /**
     * Adds a chapter range with its text model. The range goes in at its chapterOffset place, any
     * cached Chapter for chapterIndex is dropped, and the model's length joins totalLength. For
     * read types other than PLAIN_OFFLINE, it also removes later models the new range overlaps,
     * releases the text of models whose keys fall out of recentKeys, and posts a CidPreloadTask
     * unless voice reading is busy. Ranges with a negative start or a length below 1 are ignored.
     */
    public synchronized void addModel(int chapterIndex, int chapterLength, ZLTextModel model, BookIdentity modelReadType, String modelSite, String sourceSite) {
        if (chapterIndex >= 0 && chapterLength >= 1) {
            Log.d("ShiftPageViewController", "addModel: chapterIndex" + chapterIndex);
            ZLAndroidWidget widget = ShiftPageViewController.getQuabeVel();
            int prefetchNumber = 0;
            int index;
            if (widget != null) {
                ShiftPageViewController shiftController = widget.getShiftViewController();
                // When the shift-page view is enabled, its controller is asked for the chapter's
                // first page before the model is stored.
                if (ShiftPageViewController.isEnabled() && shiftController != null) {
                    shiftController.fetchPage(chapterIndex, formatPosition(0, 0, 0));
                }
            }

            ChapterLocation location = new ChapterLocation(chapterIndex, chapterLength, model, modelReadType, modelSite, sourceSite);
            if (this.modelList.size() == 0) {
                this.modelList.add(location);
                index = 0;
            } else {
                // Placement follows insertRange: the new entry goes after the nearest model if its
                // start lies at or past that model's end, and before it otherwise.
                index = this.findModelIndexByOffset(chapterIndex);
                if (index >= 0 && index < this.modelList.size()) {
                    if (chapterIndex >= this.modelList.get(index).chapterOffset + this.modelList.get(index).chapterLength) {
                        ++index;
                    }
                } else if (index < 0) {
                    index = 0;
                } else {
                    index = this.modelList.size();
                }

                this.modelList.add(index, location);
            }

            // getModelCache then returns null for this index until setCurrent caches a new
            // chapter.
            if (this.modelCache != null && this.modelCache.get(chapterIndex) != null) {
                this.modelCache.remove(chapterIndex);
            }

            if (model != null) {
                this.totalLength += model.getTextLength(model.getParagraphsNumber());
            }

            // The new entry goes in before any model containing its start, so that model also
            // shows up as a following overlap. With [4,10) stored and a new [5,8), [4,10) is
            // removed, and its uncovered parts [4,5) and [8,10) are recorded as ReadSource.EMPTY
            // segments through addRange.
            if (this.readType != BookIdentity.PLAIN_OFFLINE) {
                // remove following models that the new one overlaps
                while (index < this.modelList.size() - 1 && this.modelList.get(index).chapterOffset + this.modelList.get(index).chapterLength > this.modelList.get(index + 1).chapterOffset) {
                    ChapterLocation overlapped = this.modelList.remove(index + 1);
                    if (overlapped != null) {
                        if (overlapped.model != null) {
                            // Every recentKeys entry with the removed range is deleted too, since
                            // that range no longer has a model.
                            RecentKey overlappedKey = new RecentKey(overlapped.chapterOffset, overlapped.chapterLength);
                            int keyIndex = 0;
                            while (keyIndex < this.recentKeys.size()) {
                                if (overlappedKey.equals(this.recentKeys.get(keyIndex))) {
                                    this.recentKeys.remove(keyIndex);
                                    continue;
                                }
                                keyIndex++;
                            }
                        }

                        int overlappedEnd = overlapped.chapterOffset + overlapped.chapterLength;
                        int newEnd = chapterIndex + chapterLength;
                        // The part before the new start and the part after the new end are marked
                        // separately; a removed model lying wholly on one side is marked in full.
                        if (overlapped.chapterOffset < chapterIndex) {
                            if (overlappedEnd > chapterIndex) {
                                this.addRange(overlapped.chapterOffset, chapterIndex - overlapped.chapterOffset, ReadSource.EMPTY);
                            } else {
                                this.addRange(overlapped.chapterOffset, overlapped.chapterLength, ReadSource.EMPTY);
                            }
                        }

                        if (overlappedEnd > newEnd) {
                            if (overlapped.chapterOffset <= newEnd) {
                                this.addRange(newEnd, overlappedEnd - newEnd, ReadSource.EMPTY);
                            } else {
                                this.addRange(overlapped.chapterOffset, overlapped.chapterLength, ReadSource.EMPTY);
                            }
                        }

                        // The removed model's length leaves totalLength, balancing what was added
                        // when it came in.
                        if (overlapped.model != null) {
                            this.totalLength -= overlapped.model.getTextLength(overlapped.model.getParagraphsNumber());
                        }
                    }
                }

                // A key already listed moves to the end, so recentKeys stays ordered from least to
                // most recently added; a model without text gets no key.
                if (model != null) {
                    RecentKey key = new RecentKey(chapterIndex, chapterLength);
                    int keyCount = this.recentKeys.size();
                    boolean found = false;
                    for (int keyIndex = 0; keyIndex < keyCount; ++keyIndex) {
                        if (key.equals(this.recentKeys.get(keyIndex))) {
                            this.recentKeys.remove(keyIndex);
                            this.recentKeys.add(key);
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        this.recentKeys.add(key);
                    }
                }

                ReaderController controller = (ReaderController) ReaderHost.instance;
                if (controller != null) {
                    prefetchNumber = controller.prefetchNumberOption.getValue();
                }

                // A prefetch setting below 1, or no controller, means 6, and up to twice that many
                // keys are kept. With a prefetch of 3, a seventh key releases the oldest model's
                // text and marks its range as ReadSource.EMPTY.
                int keepCount = prefetchNumber < 1 ? 6 : prefetchNumber;

                // release the text of the oldest models beyond twice the prefetch count
                for (int excess = this.recentKeys.size() - keepCount * 2; excess > 0 && this.recentKeys.size() > 0; excess--) {
                    RecentKey oldest = this.recentKeys.removeFirst();
                    int oldestIndex = this.findModelIndexByOffset(oldest.offset);
                    if (oldestIndex >= 0 && oldestIndex < this.modelList.size()) {
                        ChapterLocation stale = this.modelList.get(oldestIndex);
                        // Text is released only if the model found still has exactly the key's
                        // range; its ChapterLocation stays in the list.
                        if (stale != null && stale.chapterOffset == oldest.offset && stale.chapterLength == oldest.length) {
                            stale.model = null;
                            this.addRange(oldest.offset, oldest.length, ReadSource.EMPTY);
                        }
                    }
                }

                if (!ReaderUtility.isVoiceBusy()) {
                    ThreadUtils.postDelayedElastic(new CidPreloadTask(chapterIndex), 0L);
                }

            }
        }
    }

    /**
     * Debug text with the identity, the catalog's own toString, and each model's range, sites and
     * read type code; the text models themselves are not printed.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        StringBuilder part = new StringBuilder();
        part.append("{Id:");
        part.append(this.bookId);
        builder.append(part.toString());
        builder.append(",Language:" + this.language);
        if (this.bookDirectory != null) {
            part = new StringBuilder();
            part.append(",BookDirectory:");
            part.append(this.bookDirectory.toString());
            builder.append(part.toString());
        } else {
            builder.append(",BookDirectory:null");
        }

        builder.append(",ModelList:[");

        for (int i = 0; i < this.modelList.size(); ++i) {
            if (i > 0) {
                builder.append(",");
            }

            String entry;
            ChapterLocation location = this.modelList.get(i);
            if (location != null) {
                StringBuilder entryBuilder = new StringBuilder();
                part = new StringBuilder();
                part.append("{ChapterOffset:");
                part.append(location.chapterOffset);
                entryBuilder.append(part.toString());
                entryBuilder.append(",ChapterLength:" + location.chapterLength);
                entryBuilder.append(",ModelSite:" + location.modelSite);
                entryBuilder.append(",SourceSite:" + location.sourceSite);
                if (location.readType != null) {
                    entryBuilder.append(",ReadType:" + readTypeCode(location.readType));
                } else {
                    entryBuilder.append(",ReadType:null");
                }

                entry = entryBuilder.append("}").toString();
            } else {
                entry = "null";
            }

            builder.append(entry);
        }

        builder.append("]");
        if (this.readType != null) {
            builder.append(",ReadType:" + readTypeCode(this.readType));
        } else {
            builder.append(",ReadType:null");
        }

        builder.append("}");
        return builder.toString();
    }

    /**
     * Takes over another model's identity and locations. A null model, an empty book id or a null
     * read type is rejected before anything changes. The same ChapterLocation objects are appended
     * in the other list's order, without addModel's placement or overlap handling. Catalogs,
     * highlights, recentKeys and totalLength are left as they were.
     */
    public final boolean copyFrom(BookModel other) {
        if (other == null) {
            return false;
        } else if (TextUtils.isEmpty(other.bookId)) {
            return false;
        } else if (other.readType == null) {
            return false;
        } else {
            this.bookId = other.bookId;
            this.language = other.language;
            this.readType = other.readType;
            this.resetIfNeeded();

            for (int i = 0; i < other.modelList.size(); ++i) {
                ChapterLocation location = other.getModel(i);
                if (location != null) {

                    this.modelList.add(location);
                }
            }

            return true;
        }
    }

    /**
     * Pairs createPage's cursor with the given chapter and the position string unchanged. The
     * cursor is null when the chapter's text is not loaded or the paragraph is out of range.
     */
    public final ChapterEntry locateInChapter(int chapterIdx, String position) {
        WordCursor cursor = this.createPage(chapterIdx, position);
        return this.bookDirectory != null && chapterIdx < this.bookDirectory.chapters.size() ? new ChapterEntry(cursor, chapterIdx, position) : new ChapterEntry(cursor, chapterIdx, position);
    }

    // Positions are written as "paragraph:word:char".
    public static String formatPosition(int paragraph, int word, int charIndex) {
        StringBuilder builder = new StringBuilder();
        builder.append(paragraph);
        builder.append(":");
        builder.append(word);
        builder.append(":");
        builder.append(charIndex);
        return builder.toString();
    }

    /**
     * Returns the paragraph field of a "p:w:c" string. An empty string, one without exactly three
     * fields, or a non-numeric field gives 0, so "3:7:0" yields 3 while "3:7" yields 0; "-1:-1:-1"
     * yields -1.
     */
    public static int parseFirstField(String position) {
        int value = 0;
        if (!TextUtils.isEmpty(position)) {
            String[] fields = position.split(":");
            if (fields != null && fields.length == 3) {
                try {
                    value = Integer.valueOf(fields[0]).intValue();
                } catch (NumberFormatException e) {
                }
            }
        }

        return value;
    }

    /**
     * Same rules for the word field: "3:7:0" yields 7.
     */
    public static int parseSecondField(String position) {
        int value = 0;
        if (!TextUtils.isEmpty(position)) {
            String[] fields = position.split(":");
            if (fields != null && fields.length == 3) {
                try {
                    value = Integer.valueOf(fields[1]).intValue();
                } catch (NumberFormatException e) {
                }
            }
        }

        return value;
    }

    /**
     * Same rules for the character field: "3:7:2" yields 2.
     */
    public static int parseThirdField(String position) {
        int value = 0;
        if (!TextUtils.isEmpty(position)) {
            String[] fields = position.split(":");
            if (fields != null && fields.length == 3) {
                try {
                    value = Integer.valueOf(fields[2]).intValue();
                } catch (NumberFormatException e) {
                }
            }
        }

        return value;
    }


    /**
     * Reads the older char-encoded cache, named bookId_code.mlinfo without the "_pb" part that
     * cacheFilePath adds. The book id, language and read type are written into this object first;
     * then come a count and that many records, each holding an offset, a length, a read type and
     * two site strings. Records with a valid range become text-less entries through addModel, but
     * only while the shift-page view is disabled. A decode error stops reading and returns false,
     * leaving the fields already read in place.
     */
    public synchronized boolean load(String bookId, BookIdentity readType) {
        boolean success = false;
        String filePath = null;
        if (!TextUtils.isEmpty(bookId) && readType != null) {
            int typeCode = readTypeCode(readType);
            filePath = Paths.cacheDirectory() + File.separator + bookId + "_" + typeCode + ".mlinfo";
        }

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File cacheFile = new File(filePath);
        if (!cacheFile.exists()) {
            return false;
        }

        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(cacheFile), "UTF-8");
            this.bookId = this.readString(inputStreamReader);
            this.language = this.readString(inputStreamReader);
            this.readType = this.readReadType(inputStreamReader);

            int modelCount = this.readInt(inputStreamReader);
            if (modelCount > 0) {
                // The loop runs once per record, so a count of 3 reads exactly three records.
                do {
                    int chapterOffset = this.readInt(inputStreamReader);
                    int chapterLen = this.readInt(inputStreamReader);
                    BookIdentity modelReadType = this.readReadType(inputStreamReader);
                    String modelSite = this.readString(inputStreamReader);
                    String sourceSite = this.readString(inputStreamReader);

                    ChapterLocation model = null;
                    if (chapterOffset >= 0 && chapterLen > 0) {
                        model = new ChapterLocation(chapterOffset, chapterLen, (ZLTextModel) null, modelReadType, modelSite, sourceSite);
                    }

                    // Each record has already been read in full, so skipping it here leaves the
                    // reader at the start of the next record.
                    if (model != null && !ShiftPageViewController.isEnabled()) {

                        addModel(model.chapterOffset, model.chapterLength, model.model, model.readType, model.modelSite, model.sourceSite);
                    }
                } while (--modelCount > 0);
            }
            success = true;
        } catch (IOException ioException) {
            success = false;
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException ioException) {
                }
            }
        }
        return success;

    }

    /**
     * Reads exactly charNum chars in one read call. A null reader or a count of 0 or less gives
     * null. A count above 1024, or a read that returns fewer chars, throws
     * UnsupportedEncodingException, an IOException that load catches.
     */
    public final char[] readChars(InputStreamReader inputStreamReader, int charNum) throws IOException {
        if (inputStreamReader != null && charNum > 0) {
            if (charNum > 1024) {
                throw new UnsupportedEncodingException("decode model list char array failed!");
            }

            char[] buffer = new char[charNum];
            if (inputStreamReader.read(buffer) != charNum) {
                throw new UnsupportedEncodingException("decode model list char array failed!");
            }
            return buffer;
        } else {
            return null;
        }
    }

    /**
     * Every int takes four chars, converted by AdDelegateHolder.bytesToInt. A null reader becomes
     * an exception here rather than a null result.
     */
    public final int readInt(InputStreamReader inputStreamReader) throws IOException {
        char[] buffers = this.readChars(inputStreamReader, 4);
        if (buffers == null) {
            throw new UnsupportedEncodingException("decode model list int value failed!");
        } else {
            return AdDelegateHolder.bytesToInt(buffers);
        }
    }

    /**
     * A negative code is an error; any other code goes through fromStoredCode, so unknown codes
     * become ORGANIZED_ONLINE.
     */
    public final BookIdentity readReadType(InputStreamReader inputStreamReader) throws IOException {
        if (inputStreamReader == null) {
            return null;
        } else {
            int readTypeInt = this.readInt(inputStreamReader);
            if (readTypeInt < 0) {
                throw new UnsupportedEncodingException("decode model list read type failed!");
            } else {
                return fromStoredCode(readTypeInt);
            }
        }
    }

    /**
     * A string is a length int followed by that many chars. A length of 0 or less reads as null
     * rather than an empty string, and a length above 1024 throws.
     */
    public final String readString(InputStreamReader inputStreamReader) throws IOException {
        if (inputStreamReader == null) {
            return null;
        } else {
            int length = this.readInt(inputStreamReader);
            if (length > 0) {
                if (length > 1024) {
                    throw new UnsupportedEncodingException("decode model list string failed!");
                }
                char[] buffers = readChars(inputStreamReader, length);
                if (buffers != null) {
                    return new String(buffers);
                }
            }
            return null;
        }
    }

    /**
     * Path of the protobuf cache used by saveToFile and loadFromFile, built from the cache
     * directory, the book id, the read type code, and the "_pb" and ".mlinfo" parts. It is null
     * for an empty id or a null read type, which makes both callers return false.
     */
    public static String cacheFilePath(String bookId, BookIdentity readType) {
        return !TextUtils.isEmpty(bookId) && readType != null ? StringUtils.concat(new StringBuilder().append(Paths.cacheDirectory()).append(File.separator).append(bookId).append("_").append(readTypeCode(readType)), "_pb", ".mlinfo") : null;
    }

    // The stored code follows the declaration order of the read types; the first one is stored as 0.
    public static int readTypeCode(BookIdentity readType) {
        int readTypeInt = 0;
        if (readType != null) {
            // Only ordinals 1 to 4 keep their value; any later ordinal falls through to 0, like
            // the first.
            switch (readType.ordinal()) {
                case 1:
                    readTypeInt = 1;
                    break;
                case 2:
                    readTypeInt = 2;
                    break;
                case 3:
                    readTypeInt = 3;
                    break;
                case 4:
                    readTypeInt = 4;
                    break;
            }
        }

        return readTypeInt;
    }

    /**
     * Maps codes 0 to 4 onto the five read types, with 0 for PLAIN_OFFLINE; any other code gives
     * ORGANIZED_ONLINE. This table differs from fromStoredCode, the one load uses.
     */
    public static BookIdentity fromLegacyCode(int code) {
        switch (code) {
            case 0:
                return BookIdentity.PLAIN_OFFLINE;   // 纯文
            case 1:
                return BookIdentity.ORGANIZED_ONLINE;
            case 2:
                return BookIdentity.ORGANIZED_OFFLINE;
            case 3:
                return BookIdentity.ORGANIZED_MIXTURE;
            case 4:
                return BookIdentity.LOCAL_TXT;   // 本地txt
            default:
                return BookIdentity.ORGANIZED_ONLINE;
        }

    }

    /**
     * Table used by readReadType: 1 is PLAIN_OFFLINE, 2 to 4 are the types listed below, and any
     * other value, 0 included, gives ORGANIZED_ONLINE.
     */
    public static BookIdentity fromStoredCode(int code) {
        switch (code) {
            case 1:
                return BookIdentity.PLAIN_OFFLINE;   // 纯文
            case 2:
                return BookIdentity.ORGANIZED_OFFLINE;
            case 3:
                return BookIdentity.ORGANIZED_MIXTURE;
            case 4:
                return BookIdentity.LOCAL_TXT;   // 本地txt
            default:
                return BookIdentity.ORGANIZED_ONLINE;
        }
    }
}

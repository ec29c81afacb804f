/*
 * Runnable that places books-recommend pages among the adapter's pages about every
 * recommendBookCount chapters. It builds the distinct chapter indices in page order and the ready
 * page of each chapter. It also finds which chapter holds the first and the last existing
 * recommend page. It then fills slots before the first one and after the last one by stepping
 * recommendBookCount entries at a time. With fewer chapters than recommendBookCount, one insert
 * happens, and only when the adapter reports the second page ready.
 */
package app.reader.tasks;

import java.util.ArrayList;
import java.util.List;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;

/**
 * Insert a recommend page.
 */
public class RecommendInsertTask implements Runnable {
    public final LiteReaderRcvAdapter adapter;

    public RecommendInsertTask(LiteReaderRcvAdapter a) {
        adapter = a;
    }

    @Override
    public void run() {
        LiteReaderRcvAdapter a = adapter;
        // Nothing runs with an empty or null page list or a recommendBookCount of 0 or below. The
        // stepping below needs a positive count.
        if ((a.pages == null || a.pages.size() == 0) || a.recommendBookCount <= 0) {
            return;
        }

        List<Integer> recommendedBookIds = null;
        LiteReaderRcvAdapter lrra = adapter;
        if (lrra.pages != null && lrra.pages.size() != 0) {
            // Despite its name, this list holds chapter indices in first-seen order. For example,
            // pages from chapters 3,3,4,4,5 give [3,4,5].
            recommendedBookIds = new ArrayList<>();
            // 收集所有不重复的章节序号
            for (PageItem pageItem : lrra.pages) {
                if (pageItem != null) {
                    int bookId = pageItem.chapterIndex;
                    if (!recommendedBookIds.contains(bookId)) {
                        recommendedBookIds.add(bookId);
                    }
                }
            }
        }

        List<PageItem> toInserts = null;
        LiteReaderRcvAdapter lrra2 = adapter;
        if (lrra2.pages != null && recommendedBookIds != null && recommendedBookIds.size() > 0) {
            // Chapters without a ready page are skipped, so toInserts can have fewer entries than
            // the chapter list.
            toInserts = new ArrayList<>();
            for (int i = 0; i < recommendedBookIds.size(); i++) {
                int bookId = recommendedBookIds.get(i);
                PageItem page = lrra2.findReadyPage(bookId);
                if (page != null) {
                    toInserts.add(page);
                }
            }
        }

        int firstInsertPos = -1;
        LiteReaderRcvAdapter lrra3 = adapter;
        if (lrra3.pages != null && lrra3.pages.size() != 0 && recommendedBookIds != null && recommendedBookIds.size() != 0) {
            // firstInsertPos becomes the first recommend page's chapter position in the chapter
            // list. It stays -1 when there is no recommend page, or when its chapter is not in the
            // list.
            int recommendPosition = -1;
            for (int i = 0; i < lrra3.pages.size(); i++) {
                PageItem pageItem = lrra3.pages.get(i);
                if (pageItem.pageType == PageErrorType.BOOKS_RECOMMEND) {
                    recommendPosition = recommendedBookIds.indexOf(lrra3.pages.get(i).chapterIndex);
                    firstInsertPos = recommendPosition;
                    break;
                }
            }
        }

        int lastInsertPos = -1;
        LiteReaderRcvAdapter lrra4 = adapter;
        if (lrra4.pages != null && lrra4.pages.size() != 0 && recommendedBookIds != null && recommendedBookIds.size() != 0) {
            // The scan runs from the end, so the last recommend page in the list is the one found.
            for (int i = lrra4.pages.size() - 1; i >= 0; i--) {
                PageItem pageItem = lrra4.pages.get(i);
                if (pageItem.pageType == PageErrorType.BOOKS_RECOMMEND) {
                    lastInsertPos = recommendedBookIds.indexOf(lrra4.pages.get(i).chapterIndex);
                    break;
                }
            }
        }

        if (firstInsertPos < 0) {
            firstInsertPos = 0;
        }

        // Both positions fall back to 0 when no recommend page was found.
        int lastRecommendPos = Math.max(0, lastInsertPos);

        if (recommendedBookIds == null || recommendedBookIds.size() <= 0) {
            return;
        }

        // This path runs only when there are at least recommendBookCount distinct chapters.
        if (recommendedBookIds.size() >= adapter.recommendBookCount) {
            if (toInserts == null || toInserts.size() <= 0) {
                return;
            }

            // The loop steps backwards to fill the slots before the first recommend page. For
            // example, with count 2 and firstInsertPos 5, it inserts at 3 and then 1, and stops at
            // -1.
            if (firstInsertPos >= adapter.recommendBookCount) {
                while (true) {
                    firstInsertPos -= adapter.recommendBookCount;
                    if (firstInsertPos < 0) {
                        break;
                    }
                    adapter.insertRecommendAfterPage(toInserts, firstInsertPos);
                }
            }

            if (toInserts.size() >= adapter.recommendBookCount) {
                // If the last recommend page is already at the final entry, there is nothing after
                // it to fill.
                if (lastRecommendPos == toInserts.size() - 1) {
                    return;
                }

                // A 0 becomes -1, so the counting below starts before the first entry.
                if (lastRecommendPos == 0) {
                    lastRecommendPos--;
                }

                // If fewer than count entries follow, insertRecommendBooksAfter is used instead.
                // Otherwise the loop steps by count. For example, with count 2, size 6 and
                // lastRecommendPos -1, it inserts at 1, 3 and 5.
                if ((toInserts.size() - 1) - lastRecommendPos < adapter.recommendBookCount) {
                    LiteReaderRcvAdapter.insertRecommendBooksAfter(adapter, toInserts, lastRecommendPos);
                } else {
                    for (int i = lastRecommendPos + adapter.recommendBookCount; i < toInserts.size(); i += adapter.recommendBookCount) {
                        adapter.insertRecommendAfterPage(toInserts, i);
                    }
                }
            }
        } else if (adapter.isSecondPageReady(toInserts)) {
            // With fewer chapters than recommendBookCount, the single insert after
            // lastRecommendPos depends on isSecondPageReady.
            LiteReaderRcvAdapter.insertRecommendBooksAfter(adapter, toInserts, lastRecommendPos);
        }
    }
}

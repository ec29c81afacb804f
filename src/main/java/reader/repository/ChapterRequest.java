/*
 * Holder bundling a chapter, its callback and the repository; requestChapterPreload stores one as
 * the repository's pendingRequest.
 */
package reader.repository;

import reader2.ResultCallback;
import reader.model.Chapter;

/**
 * 章节请求
 *
 */
public class ChapterRequest {
    public final ReaderDataRepository repository;
    public final Chapter chapter;
    public final ResultCallback<Chapter> callback;


    public ChapterRequest(ReaderDataRepository repository, Chapter chapter, ResultCallback<Chapter> callback) {
        this.repository = repository;
        this.chapter = chapter;
        this.callback = callback;
    }
}

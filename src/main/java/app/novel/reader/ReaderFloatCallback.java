/*
 * Job holding a ReaderFloatActivity that takes shelf data through accept. accept casts its
 * argument to ShelfData and returns without effect when the argument is null.
 */
package app.novel.reader;

import bookshelf.ShelfData;

import com.baidu.searchbox.story.ReaderFloatActivity;

import handler.TypedJob;

public class ReaderFloatCallback implements TypedJob {
    public final ReaderFloatActivity activity;

    public ReaderFloatCallback(ReaderFloatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object param) {
        ShelfData read = (ShelfData) param;
        if (read != null) {
            throw null;
        }
    }

}

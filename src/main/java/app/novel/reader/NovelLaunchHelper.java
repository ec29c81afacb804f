/*
 * Constructor takes a reader callback and id but stores neither.
 */
package app.novel.reader;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

public class NovelLaunchHelper {

    public NovelLaunchHelper(NovelCoreReaderManagerCallbackImpl impl, long createId) {
    }
}

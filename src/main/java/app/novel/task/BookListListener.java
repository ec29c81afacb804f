/*
 * Receives loaded books, or null on failure or empty result.
 */
package app.novel.task;

import com.baidu.searchbox.discovery.novel.database.NovelBookInfo;

import java.util.List;

public interface BookListListener {
    public void onLoaded(List<NovelBookInfo> list);
}

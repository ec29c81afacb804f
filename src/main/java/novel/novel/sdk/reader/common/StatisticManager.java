package novel.novel.sdk.reader.common;

import com.baidu.searchbox.story.NovelStatisticListenerImpl;

/**
 * Holds the listener that receives the reader's statistic events; the app sets it when it sets
 * up the reader.
 */
public class StatisticManager {
    public static final StatisticManager sInstance = new StatisticManager();

    /**
     * null until the app sets it up.
     */
    public NovelStatisticListenerImpl statisticListener;
}

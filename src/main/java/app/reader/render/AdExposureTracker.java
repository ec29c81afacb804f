/*
 * Passes every reader view callback on to a list of ReaderViewListener instances and then writes a
 * debug log line. Each method walks the listeners in insertion order and skips null entries, so
 * each listener gets events in the order the reader raised them. The shared instance is made
 * lazily by getInstance. Its constructor registers a ReadingTimeLifecycle first, which is how the
 * reading-time and chapter-change statistics receive these events.
 */
package app.reader.render;

import android.content.Context;
import android.view.View;

import app.reader.misc.ReaderLog;
import reader2.ReaderViewListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件的总监听器，会接受所有view的事件回调
 */
public class AdExposureTracker implements ReaderViewListener {
    /**
     * Created on the first getInstance call and reused after that; the field is public, so it can
     * also be replaced directly.
     */
    public static AdExposureTracker instance;
    /**
     * Copy-on-write, so a listener can be added or removed while a dispatch loop runs without a
     * ConcurrentModificationException. The running loop keeps iterating the snapshot it started
     * with.
     */
    public List<ReaderViewListener> listeners;

    public AdExposureTracker() {
        listeners = new CopyOnWriteArrayList<>();

        // Registered here, so every tracker, the shared one included, feeds ReadingTimeLifecycle
        // ahead of any listener added later.
        ReadingTimeLifecycle readingTimeLifecycle = new ReadingTimeLifecycle();
        listeners.add(readingTimeLifecycle);
    }

    public static AdExposureTracker getInstance() {
        if (instance == null) {
            instance = new AdExposureTracker();
        }
        return instance;
    }

    @Override
    public void onPageIndexChanged(int chapterIndex) {
        // Null entries are skipped rather than removed, so a null in the list only costs a check
        // on each dispatch.
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onPageIndexChanged(chapterIndex);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onThemeChange:" + chapterIndex);
    }

    @Override
    public void onPaddingChanged(int beforePageIndex, int beforeChapterIndex, int currentPageIndex, int currentChapterIndex) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onPaddingChanged(beforePageIndex, beforeChapterIndex, currentPageIndex, currentChapterIndex);
            }
        }

        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onTurnPage, oldPageIndex"+beforePageIndex
                + "oldChapterIndex:"+ beforeChapterIndex
                + "newPageIndex:"+currentPageIndex
                + "newChapterIndex:"+ currentChapterIndex);
    }

    @Override
    public void onAttach(Context activity) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onAttach(activity);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onDetach(Context activity) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onDetach(activity);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onCreateView(Context activity) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onCreateView(activity);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityPause");
    }

    @Override
    public void onStart(Context fromActivity) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onStart(fromActivity);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onStop(Context fromActivity) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onStop(fromActivity);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityStop");
    }

    @Override
    public void onDestroy(Context fromActivity) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onDestroy(fromActivity);
            }
        }
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onActivityResume");
    }

    @Override
    public void onViewShown(String adKey, View view, boolean aboutToEnter) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onViewShown(adKey, view, aboutToEnter);
            }
        }
        // The key and flag are joined into the log text; for example, key "a" entering gives
        // "onAdViewShowChange:a-true".
        ReaderLog.logDebugWithTag("MainLiteReaderLifecycleDispatcher", "onAdViewShowChange:" + adKey + "-" + aboutToEnter);
    }
}

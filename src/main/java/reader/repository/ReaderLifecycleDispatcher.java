/*
 * Passes each reader view callback to every registered ReaderViewListener and then writes a log
 * line. The dispatcher is itself a ReaderViewListener, reached through getInstance. Its list
 * starts with one ReaderLifecycleListener, which resets and releases repository and ad state.
 * Because the list is a CopyOnWriteArrayList, adding or removing listeners during a dispatch
 * raises no ConcurrentModificationException, and each loop sees the list as it was when the loop
 * began.
 */
package reader.repository;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.novel.tasks.Logger;
import reader2.ReaderViewListener;

public class ReaderLifecycleDispatcher implements ReaderViewListener {
    public static ReaderLifecycleDispatcher instance = null;
    /**
     * Public and mutable. Entries may be null, and every dispatch loop skips them.
     */
    public List<ReaderViewListener> listeners;

    /**
     * Added at construction, so it comes before any listener added later.
     */
    public ReaderLifecycleDispatcher() {
        listeners = new CopyOnWriteArrayList<ReaderViewListener>();
        listeners.add(new ReaderLifecycleListener());
    }

    /**
     * Creates the single dispatcher lazily, checking for null again inside the class lock.
     */
    public static ReaderLifecycleDispatcher getInstance() {
        if (instance == null) {
            synchronized (ReaderLifecycleDispatcher.class) {
                if (instance == null) {
                    instance = new ReaderLifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        // Listeners are called in list order, and the log line is written only after all of them
        // return.
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onAttach(context);
            }
        }
        Logger.log("MainLiteReaderLifecycleDispatcher", "onActivityStart");
    }

    @Override
    public void onCreateView(Context context) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onCreateView(context);
            }
        }
        Logger.log("MainLiteReaderLifecycleDispatcher", "onActivityPause");
    }

    @Override
    public void onDetach(Context context) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onDetach(context);
            }
        }
        Logger.log("MainLiteReaderLifecycleDispatcher", "onActivityDestroy");
    }

    @Override
    public void onStart(Context context) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onStart(context);
            }
        }
        Logger.log("MainLiteReaderLifecycleDispatcher", "onActivityCreate");
    }

    @Override
    public void onStop(Context context) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onStop(context);
            }
        }
        Logger.log("MainLiteReaderLifecycleDispatcher", "onActivityStop");

    }

    @Override
    public void onDestroy(Context context) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onDestroy(context);
            }
        }
        Logger.log("MainLiteReaderLifecycleDispatcher", "onActivityResume");

    }

    @Override
    public void onViewShown(String pageId, View view, boolean isAd) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onViewShown(pageId, view, isAd);
            }
        }

        Logger.log("MainLiteReaderLifecycleDispatcher", "onAdViewShowChange:" + pageId + "-" + isAd);
    }

    /**
     * Old and new indexes arrive together, so listeners can spot a chapter change by comparing the
     * two chapter indexes.
     */
    @Override
    public void onPaddingChanged(int oldPageIndex, int oldChapterIndex, int newPageIndex, int newChapterIndex) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onPaddingChanged(oldPageIndex, oldChapterIndex, newPageIndex, newChapterIndex);
            }
        }
        Logger.log("MainLiteReaderLifecycleDispatcher", "onTurnPage, oldPageIndex" + oldPageIndex + "oldChapterIndex:" + oldChapterIndex + "newPageIndex:" + newPageIndex + "newChapterIndex:" + newChapterIndex);
    }

    @Override
    public void onPageIndexChanged(int pageIndex) {
        for (ReaderViewListener listener : listeners) {
            if (listener != null) {
                listener.onPageIndexChanged(pageIndex);
            }
        }
        Logger.log("MainLiteReaderLifecycleDispatcher", "onThemeChange:" + pageIndex);
    }


}

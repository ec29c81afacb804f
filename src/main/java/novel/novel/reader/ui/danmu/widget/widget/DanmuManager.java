package novel.novel.reader.ui.danmu.widget.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The comments (danmu) drawn over the reader's page: the view they are shown in, and the chapter
 * stretch they belong to.
 */
public class DanmuManager {
    private static volatile DanmuManager instance;

    public final Context context;
    public FrameLayout showView;
    public String cid;
    public int startIndex;
    public int endIndex;

    public DanmuManager(Context context) {
        this.context = context;
    }

    public static DanmuManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DanmuManager.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton holds no activity; a null
                    // context leaves context null.
                    instance = new DanmuManager(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** Makes the view that shows the comments, once. */
    public FrameLayout createShowView() {
        // Built at most once, and never without a context; null comes back in that case.
        if (showView == null && context != null) {
            showView = new FrameLayout(context);
        }
        return showView;
    }

    /** Shows the comments of the chapter stretch [startIndex, endIndex]; clear drops those shown. */
    public void showDanmu(boolean clear, String cid, int startIndex, int endIndex) {
        // Clearing comes before the new stretch is taken, so the previous chapter's comments do
        // not stay on screen.
        if (clear) {
            clear();
        }
        this.cid = cid;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public void clear() {
        // Does nothing before createShowView has made the view.
        if (showView != null) {
            showView.removeAllViews();
        }
    }
}

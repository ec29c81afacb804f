package chapterad;

import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.novel.browser2.NovelAppHelper;
import reader.repository.ReaderAdViewFactory;
import canvasad.CanvasAdController;
import chaptertail.BraveLiaController;

/**
 * The reader's ads between and after chapters: the page (canvas) ad, the chapter-end ad, and the
 * banner views made per type and book.
 */
public class BraveLiaManager {
    /**
     * The field is volatile for the double-checked creation below.
     */
    public static volatile BraveLiaManager instance;

    public CanvasAdController canvasAd = new CanvasAdController();
    public BraveLiaController tailAd = new BraveLiaController();
    /**
     * The key is type and gid joined by an underscore, so type "a" with gid "7" gives "a_7". A
     * later view for the same pair replaces the earlier one.
     */
    public final Map<String, View> bannerViews = new HashMap<>();

    public static BraveLiaManager getInstance() {
        if (instance == null) {
            synchronized (BraveLiaManager.class) {
                if (instance == null) {
                    instance = new BraveLiaManager();
                }
            }
        }
        return instance;
    }

    /**
     * The chapter-end ad view, made or reused per page by ReaderAdViewFactory; onlyShowJiliText
     * shows just the reward text line.
     */
    public View createTailView(boolean onlyShowJiliText, String adParams, String dataId) {
        return ReaderAdViewFactory.getInstance().getChapterEndAdView(onlyShowJiliText, adParams, dataId);
    }

    public View createBannerView(String type, String gid, String cid) {
        FrameLayout view = new FrameLayout(NovelAppHelper.getContext());
        // The tag keeps the chapter id, which the map key leaves out.
        view.setTag(cid);
        bannerViews.put(type + "_" + gid, view);
        return view;
    }

    public View getBannerView(String type, String gid) {
        // Null when no view has been made for this type and gid.
        return bannerViews.get(type + "_" + gid);
    }
}

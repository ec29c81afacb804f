/*
 * Tells the ad delegate the current night-mode flag, the reader background colour, and the reader
 * and banner ad views, so the ads can follow the reader theme.
 */
package ad.chaptertail;

import novelad.BannerAdController;
import android.view.View;
import android.view.ViewGroup;

import app.novel.browser2.NovelAppHelper;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import app.runtime.NightModeUtils;

/**
 * 把阅读器背景色与夜间模式通知给广告代理的任务
 */
public final class ThemeUpdateTask implements Runnable{
    @Override
    public void run() {
        boolean isNightMode = NightModeUtils.isActive();
        ReaderAdManager manager = ReaderAdManager.getInstance();
        View bannerView = BannerAdController.getInstance().adView;
        View adView = manager.adView;
        int backgroundColor = ReaderUtility.getBackgroundColor(NovelAppHelper.getContext());
        NovelAPIDelegate delegate = AdDelegateHolder.delegate;
        if (delegate != null) {
            // A view that is not a ViewGroup, or is null, is passed as null; nothing happens when
            // no delegate is registered.
            delegate.onReaderBackgroundChanged((adView instanceof ViewGroup)?(ViewGroup) adView:null,(bannerView instanceof ViewGroup)?(ViewGroup) bannerView:null,backgroundColor,isNightMode);
        }
    }
}

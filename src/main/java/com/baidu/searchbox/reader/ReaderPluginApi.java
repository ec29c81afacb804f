/*
 * Singleton facade that reads state from the running reader. It reaches that state through the
 * static ReaderHost.instance, cast to ReaderController, or through ZLibrary.Instance(), cast to
 * ReaderApp. Every query checks for null first and returns a fallback (null, -1, false or the
 * GB18030 charset) when no reader is open or the expected type is absent. The action methods do
 * nothing in that case.
 */
package com.baidu.searchbox.reader;

import charset.CharsetDetector;

import android.text.TextUtils;

import reader.model.Chapter;

import reader2.ReaderHost;

import app.reader.misc.ReaderLog;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.BaseReaderActivity;
import reader.settings.menu.PayPreviewController;

import app.reader.controller.ReaderController;
import reader.text.view.ReaderTextPageView;
import app.reader.controller.ReaderApp;

public class ReaderPluginApi {

    public static final String TAG = "ReaderPluginApi";
    /**
     * Created lazily by the first getInstance call. The field is public, so other code can also
     * set or clear it.
     */
    public static ReaderPluginApi sInstance;

    public static ReaderPluginApi getInstance() {
        if (sInstance == null) {
            sInstance = new ReaderPluginApi();
        }
        return sInstance;
    }

    /**
     * 检测文件编码
     *
     * @param fileName 文件名称
     * @return utf-8...
     */
    public String detectFileCharset(String fileName) {
        try {
            // A null or empty file name skips detection and falls through to the GB18030 default.
            if (!TextUtils.isEmpty(fileName)) {
                // CharsetDetector.instance is a shared static instance, created here the first
                // time it is needed and reused afterwards.
                if (CharsetDetector.instance == null) {
                    CharsetDetector.instance = new CharsetDetector();
                }
                return CharsetDetector.instance.detect(fileName);
            }
        } catch (Exception e) {
            // Any exception from detection is logged, and the method then returns the GB18030
            // default.
            ReaderLog.logErrorWithTag(TAG, e.toString());
        }
        return "GB18030";
    }

    /**
     * 获取当前章节信息
     *
     * @return 章节信息
     */
    public Chapter getCurrentChapter() {
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        // Returns null when no reader host is registered.
        return readerController != null ? readerController.getCurrentChapter() : null;
    }

    /**
     * 获取阅读器背景色
     *
     * @return 颜色值
     */
    public int getReaderBackgroundColor() {
        ReaderHost readerHost = ReaderHost.instance;
        // Returns -1 when no reader host is registered. In ARGB, -1 is opaque white, so callers
        // cannot tell it apart from a real white background.
        return readerHost != null ? readerHost.getBackgroundColor() : -1;
    }

    /**
     * 获取阅读器主题
     *
     * @return 主题
     */
    public String getReaderTheme() {
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        return readerController != null ? readerController.getColorProfile() : null;
    }

    /**
     * 回到当前章节的头部
     *
     * @return null
     */
    public Chapter gotoCurrentChapterStartPosition() {
        ReaderController readerController = (ReaderController) ReaderHost.instance;
        if (readerController != null && readerController.progressTracker != null) {
            // The cursor is reset only when the progress tracker is a ReaderTextPageView. The
            // method returns null whether or not a reset happened.
            if (readerController.progressTracker instanceof ReaderTextPageView) {
                ((ReaderTextPageView) readerController.progressTracker).resetCurrentCursor();
            }
        }
        return null;
    }

    /**
     * 是否处于付费预览中
     *
     * @return 是否正在展示付费预览
     */
    public boolean isPayPreviewShowing() {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app != null && app.getActivity() != null) {
            ZLAndroidWidget widget = app.getWidget();
            // The instanceof test is also false for a null widget, so this guard returns false
            // before getPayPreviewController can be called on null.
            if (!(widget instanceof ZLAndroidWidget)) {
                return false;
            }
            PayPreviewController payPreviewController = widget.getPayPreviewController();
            return payPreviewController != null && payPreviewController.isShown();
        }
        return false;
    }


    /**
     * 展示 menu 菜单，自动进入购买
     */
    public void showMainMenuWithAutoBuy() {
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app != null && app.getActivity() != null) {
            BaseReaderActivity activity = app.getActivity();
            // The buy menu opens only when the current activity is an FBReader. For other
            // activities the call does nothing.
            if (activity instanceof FBReader) {
                ((FBReader) activity).showMenuForBuying();
            }
        }
    }

}

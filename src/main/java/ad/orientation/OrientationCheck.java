/*
 * Decides whether the reader may switch orientation. It refuses while NovelUtils.isThrottled(500L)
 * is true or while the current page is bookmarked. It also refuses when the reader's orientation
 * value is 1, which it treats as landscape, and then shows a toast asking the user to switch to
 * portrait.
 */
package ad.orientation;

import app.reader.ReaderManager;
import novel.reader.core.ui.menu.display.rotation.OrientationSwitchView;
import app.novel.browser2.NovelAppHelper;
import novel.ui.NovelUtils;
import app.novel.ui.toast.ToastBuilder;

/**
 * 横竖屏切换检查
 */
public class OrientationCheck implements OrientationSwitchView.SwitchChecker {
    @Override
    public final boolean isAllowed() {
        if (NovelUtils.isThrottled(500L)) {
            return false;
        }
        if (ReaderManager.getInstance(NovelAppHelper.getContext()).isPageBookmarked()) {
            return false;
        }
        // 当前为横屏时提示切换竖屏
        boolean landscape = ReaderManager.getInstance(NovelAppHelper.getContext()).getScreenOrientation() == 1;
        if (landscape) {
            ToastBuilder.makeText(NovelAppHelper.getContext(), "横屏暂不支持，请切换竖屏").show();
            return false;
        }
        return true;
    }
}

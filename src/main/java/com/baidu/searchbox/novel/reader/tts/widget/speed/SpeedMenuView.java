/*
 * Shows the text-to-speech speed menu as a popup over the current activity's content area, and the
 * view itself serves only as the PopupActions handle. The first call to show builds a
 * SpeedMenuPopupWindow and stores it in popupWindow, and later calls reuse it. The popup's menu
 * view is a BaseSpeedMenuView holding the inflated speed layout. dismiss hides that same popup,
 * and each close of the popup logs two click statistics.
 */
package com.baidu.searchbox.novel.reader.tts.widget.speed;

import host.AppHost;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import popup.PopupActions;
import novel.menu.popup.BaseMenuPopup;
import tts.TtsClickStat;
import novel.ui.NovelUtils;

public class SpeedMenuView extends View implements PopupActions {

    public final Context context;


    public SpeedMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public SpeedMenuView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public SpeedMenuView(Context context) {
        super(context, null, 0);
        this.context = context;
    }

    @Override
    public boolean isShowing() {
        // False until show has run once, since the popup is created lazily there.
        return popupWindow != null  && popupWindow.isShowing();
    }

    /**
     * Null until the first show; it holds the raw SpeedMenuPopupWindow, so isShowing, show and
     * dismiss all act on one popup.
     */
    public BaseMenuPopup<BaseSpeedMenuView> popupWindow;

    @Override
    public void show() {
        // The content root is looked up on every call but used only when the popup is first built,
        // so later shows reuse the popup made with the first root.
        View root = AppHost.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (popupWindow == null) {
            popupWindow = new SpeedMenuPopupWindow(context, root);
        }
        // Expose the menu content through this view's tag
        setTag(popupWindow.menuView.getContentView());
        popupWindow.show();
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            // No-op before the first show.
            popupWindow.hideMenu(true);
        }
    }

    static class BaseSpeedMenuView extends BaseMenuView {

        public BaseSpeedMenuView(Context context) {
            super(context, null, 0);
            View content = provideContentView(context);
            // The container gets a string tag so it can also be found by tag; the content then
            // fills the width and wraps its height.
            content.findViewById(R.id.ll_speed_container).setTag("ll_speed_container");
            addContentView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            closeView.setText("关闭");
        }

        private View provideContentView(Context context) {
            // Inflated with no parent, so the constructor's addContentView supplies its layout
            // params; the title and divider colours come from shared colour resources.
            View speedMenuView = LayoutInflater.from(context).inflate(R.layout.novel_tts_speed_menu_layout, null);
            ((TextView) speedMenuView.findViewById(R.id.tts_speed_tv_title)).setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            speedMenuView.findViewById(R.id.tts_speed_view_line).setBackgroundColor(NovelUtils.getResourceColor(R.color.GC34));
            return speedMenuView;
        }

    }

    static class SpeedMenuPopupWindow extends BaseMenuPopup {

        public SpeedMenuPopupWindow(Context context, View root) {
            super(context, root);
            addOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, whatever its cause, logs both a speed-close event and a
                    // tone-speed event.
                    TtsClickStat.getInstance().clickSpeedClose();
                    TtsClickStat.getInstance().clickToneSpeed();
                }
            });
        }

        @Override
        public BaseMenuView createMenuView() {
            // Factory hook of BaseMenuPopup that supplies the speed content as the menu view.
            return new BaseSpeedMenuView(context);
        }
    }

}

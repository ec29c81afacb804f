/*
 * Shows the TTS tone menu as a popup over the current activity's content area. show creates a
 * TonePopupWindow once. That popup's createMenuView builds a BaseToneMenuPopupWindow, which holds
 * the tone layout with its MultiRoleView plus an appended VipChargeView, and stores it in
 * toneWindow. On each show the VIP banner is wired to the multi-role row before the popup opens,
 * and closing the popup logs a tone-close click.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import host.AppHost;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.view.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import popup.PopupActions;
import novel.menu.popup.BaseMenuPopup;
import tts.TtsClickStat;

public class ToneMenuView extends View implements PopupActions {

    public final Context context;

    public ToneMenuView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Null until the first show; isShowing then reports false and dismiss does nothing.
     */
    public TonePopupWindow popupWindow;


    @Override
    public void show() {
        View root = AppHost.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        if (popupWindow == null) {
            popupWindow = new TonePopupWindow(context, root);
        }
        // Let the multi-role view handle clicks on the VIP charge banner
        BaseToneMenuPopupWindow toneWindow = TonePopupWindow.getToneWindow(popupWindow);
        BaseToneMenuPopupWindow.getMultiRoleView(toneWindow).setVipChargeView(BaseToneMenuPopupWindow.getVipChargeView(toneWindow));
        // The cast holds because createMenuView always returns a BaseToneMenuPopupWindow.
        setTag(((BaseToneMenuPopupWindow) popupWindow.menuView).getContentView());
        popupWindow.show();
    }

    @Override
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.hideMenu(true);
        }
    }

    static class BaseToneMenuPopupWindow extends BaseMenuView {

        public final MultiRoleView multiRoleView;
        public final VipChargeView vipChargeView;

        public BaseToneMenuPopupWindow(Context context) {
            super(context, null, 0);
            View content = provideContentView(context);
            // Kept in a final field so the static getters can hand it to show.
            multiRoleView = content.findViewById(R.id.multi_role_view);
            multiRoleView.setTag("multi_role_view");
            content.findViewById(R.id.tone_select_view).setTag("tone_select_view");
            addContentView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            closeView.setText("关闭");


            // Added after the tone layout as a second content piece, full width with wrapped
            // height; the tone layout's tag is then set to this banner object.
            vipChargeView = new VipChargeView(context);
            RelativeLayout.LayoutParams vipChargeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            addContentView(vipChargeView, vipChargeParams);
            content.setTag(vipChargeView);
        }

        private View provideContentView(Context context) {
            View toneView = LayoutInflater.from(context).inflate(R.layout.bdreader_tone_menu_layout, null);
            return toneView;
        }

        public static MultiRoleView getMultiRoleView(BaseToneMenuPopupWindow toneWindow) {
            return toneWindow.multiRoleView;
        }


        public static VipChargeView getVipChargeView(BaseToneMenuPopupWindow toneWindow) {
            return toneWindow.vipChargeView;
        }
    }

    static class TonePopupWindow extends BaseMenuPopup {

        public BaseToneMenuPopupWindow toneWindow;

        public TonePopupWindow(Context context, View contentView) {
            super(context, contentView);
            addOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    TtsClickStat.getInstance().clickToneClose();
                }
            });
        }

        @Override
        public BaseMenuView createMenuView() {
            // Kept in a field so show can reach the multi-role and VIP views.
            toneWindow = new BaseToneMenuPopupWindow(context);
            return toneWindow;
        }

        /**
         * Returns whatever the latest createMenuView stored, or null if it has not run.
         */
        public static BaseToneMenuPopupWindow getToneWindow(TonePopupWindow popupWindow) {
            return popupWindow.toneWindow;
        }
    }
}

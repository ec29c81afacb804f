/*
 * Shows the reading catalog as a popup menu anchored below the current activity's content view.
 * The popup is created on the first show and reused afterwards. Every show refreshes the chapter
 * list in the CatalogView inside the popup and makes a tap on that view close the menu. Both
 * dismiss and that tap close the menu through hideMenu, and the popup records a catalog-close
 * click statistic when it is dismissed.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import host.AppHost;
import novel.ui.NovelUtils;
import app.novel.util.ScreenUtils;

import novel.menu.popup.BaseMenuPopup;

import popup.PopupActions;

import tts.TtsClickStat;

/**
 * 朗读目录
 */
public class CatalogMenuView implements PopupActions {

    public final Context context;
    public CatalogPopup popup;

    public CatalogMenuView(Context context) {
        this.context = context;
    }

    @Override
    public boolean isShowing() {
        if (popup != null) {
            return popup.isShowing();
        }
        return false;
    }

    @Override
    public void show() {
        // The content view of the host activity serves as the popup's top anchor, so AppHost
        // must have a current activity.
        View marginView = AppHost.getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // The popup is created only once, so the anchor view from the first show is kept even if a
        // later show runs in another activity.
        if (popup == null) {
            popup = new CatalogPopup(context, marginView);
        }
        // getMenuView returns the view built by createMenuView, which must already have run, or
        // this lookup fails.
        CatalogView catalogView = (CatalogView) CatalogPopup.getMenuView(popup).findViewById(R.id.catalog_container);
        if (catalogView != null) {
            //刷新章节目录
            catalogView.refreshChapters();
            // The listener is set again on each show, replacing the one from the previous show.
            catalogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.hideMenu(true);
                }
            });
        }
        popup.show();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.hideMenu(true);
        }
    }

    static class CatalogPopup extends BaseMenuPopup {

        public BaseCatalogMenuView menuView2;

        public CatalogPopup(Context context, View marginTopView) {
            super(context, marginTopView);
            // The menu content is set to wrap its height and is pushed 43 dp down from the top.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((BaseCatalogMenuView) menuView).getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            NovelAppHelper.getContext();
            params.topMargin = ScreenUtils.dpToPx(43.0F);
            ((BaseCatalogMenuView) menuView).setLayoutParams(params);
            // Each time the popup window is dismissed, the catalog-close click is recorded.
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    TtsClickStat.getInstance().clickCatalogClose();
                }
            });
        }

        @Override
        public BaseMenuView createMenuView() {
            // Also kept in menuView2 so the static getMenuView can return it with its concrete
            // type.
            menuView2 = new BaseCatalogMenuView(context);
            return menuView2;
        }

        public static BaseCatalogMenuView getMenuView(CatalogPopup popup) {
            return popup.menuView2;
        }
    }

    static class BaseCatalogMenuView extends BaseMenuView {

        public BaseCatalogMenuView(Context context) {
            super(context, null, 0);
            LayoutInflater inflater = LayoutInflater.from(context);
            View contentView = inflater.inflate(R.layout.bdreader_catalog_menu_layout, null);
            TextView catalogTitle = (TextView) contentView.findViewById(R.id.tts_catalog_title);
            catalogTitle.setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            View catalogLine = contentView.findViewById(R.id.tts_catalog_line);
            catalogLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC34));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The content spans the full width and takes weight 1 in the layout it is added to.
            params.weight = 1;
            addContent(contentView, params);
            closeButton.setText("关闭");
        }
    }
}

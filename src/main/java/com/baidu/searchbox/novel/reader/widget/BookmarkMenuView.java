/*
 * Shows a bookmark menu as a popup anchored to another view. setAttachView builds a BookmarkPopup
 * on the anchor, whose createMenuView supplies a MenuContentView inflated from the bookmark menu
 * layout. The menu's content view is then stored as this view's tag. showPopup and dismissPopup do
 * nothing until setAttachView has run, because popup starts out null.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;

import novel.menu.popup.BaseMenuPopup;

/**
 * 书签菜单
 */

public class BookmarkMenuView extends View {
    public Context context;

    public BookmarkPopup popup;

    public BookmarkMenuView(Context context) {
        super(context);
        this.context = context;
    }

    public void setAttachView(View anchor) {
        popup = new BookmarkPopup(context, anchor);
        // The cast holds only while popup.menuView is the MenuContentView that
        // BookmarkPopup.createMenuView returns.
        MenuContentView menuView = (MenuContentView) popup.menuView;
        // Storing the content view as the tag lets code that holds only this view reach the
        // inflated menu layout through getTag.
        setTag(menuView.getContentView());
    }

    public void showPopup() {
        if (popup != null) {
            popup.show();
        }
    }

    public void dismissPopup() {
        if (popup != null) {
            popup.hideMenu(true);
        }
    }

    static class BookmarkPopup extends BaseMenuPopup {

        public BookmarkPopup(Context context, View anchor) {
            super(context, anchor);
        }

        @Override
        public BaseMenuView createMenuView() {
            return new MenuContentView(context);
        }
    }

    static class MenuContentView extends BaseMenuView {

        public MenuContentView(Context context) {
            super(context, null, 0);
            View view = LayoutInflater.from(context).inflate(R.layout.bdreader_bookmark_menu_layout, null, false);
            // MATCH_PARENT in both directions makes the inflated bookmark layout fill the whole
            // menu view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            setContentView(view, layoutParams);
        }

        @Override
        public boolean hasDefaultStyle() {
            return false;
        }
    }
}

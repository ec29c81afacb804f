/*
 * Collects reader menu items in insertion order. Each item is built from a type code, a title and
 * a pair of normal and pressed icons. The class also holds the item click handler and the action
 * dispatcher that go with the menu.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.reader.menu.ReaderMenuItem;
import app.reader.menu.MoreMenuItem;

import app.novel.tasks.ActionDispatcher;
import app.novel.tasks.ItemClickHandler;

public class ReaderMenu {
    public app.novel.tasks.ActionDispatcher menuListener;
    public app.novel.tasks.ItemClickHandler menuHandler;
    /**
     * getItems returns this list directly, so callers see the live list and can change it;
     * duplicates are kept.
     */
    public List<ReaderMenuItem> items = new ArrayList();
    public Context context;
    public Resources resources;

    public ReaderMenuItem addItem(int type, CharSequence title, Drawable iconNormal, Drawable iconPressed) {
        ReaderMenuItem item;
        // Type 4 builds a MoreMenuItem and every other type builds a plain ReaderMenuItem. Each
        // item is appended, so call order fixes menu order.
        if (type == 4) {
            item = new MoreMenuItem(context, type, title, iconNormal, iconPressed);
        } else {
            item = new ReaderMenuItem(context, type, title, iconNormal, iconPressed);
        }
        items.add(item);
        return item;
    }

    /**
     * Resolves the title string and both icon drawables from the resources captured in the
     * constructor, then delegates to addItem.
     */
    public ReaderMenuItem addItemFromResources(int type, int resourceId, int iconNormal, int iconPressed) {
        return addItem(type, resources.getString(resourceId), resources.getDrawable(iconNormal), resources.getDrawable(iconPressed));
    }

    public ItemClickHandler getMenuHandler() {
        return menuHandler;
    }

    public ActionDispatcher getMenuListener() {
        return menuListener;
    }

    public List<ReaderMenuItem> getItems() {
        return items;
    }

    public ReaderMenu(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    public void setMenuHandler(app.novel.tasks.ItemClickHandler handler) {
        menuHandler = handler;
    }

    public void setMenuListener(app.novel.tasks.ActionDispatcher listener) {
        menuListener = listener;
    }
}

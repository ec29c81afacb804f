package com.baidu.android.common.menu;

import android.widget.BaseAdapter;

/**
 * Adapter that fills a menu's content view with its items; MenuItemAlphaController is made for
 * one.
 */
public abstract class MenuContentAdapter extends BaseAdapter {
}

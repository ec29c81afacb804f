/*
 * Abstract base for a tab on the novel home screen. It holds the tab's position, context and its
 * attached and selected flags, and offers lifecycle hooks, most of them empty, that subclasses
 * override. Selection sets both flags, unselection clears only selected, and detach clears only
 * attached.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.novel.browser2.NovelAppHelper;

public abstract class NovelTab {

    public int index;
    public boolean attached = false;
    public Context context;
    public boolean selected;

    /**
     * Read once when the class loads; it gates the debug logging of the tab classes.
     */
    public static final boolean debug = NovelAppHelper.enabled;

    public void onDestroy() {
        if (debug) {
            Log.d("NovelTab", getClass().getSimpleName() + " onDestroy ");
        }
    }

    public void onTabSelected() {
        if (debug) {
            Log.d("NovelTab", getClass().getSimpleName() + " onTabSelected ");
        }
        attached = true;
        selected = true;
    }

    public void onReload() {
    }

    public void onTabUnSelected() {
        selected = false;
        if (debug) {
            Log.d("NovelTab", getClass().getSimpleName() + " onTabUnSelected ");
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onNightModeChanged(boolean isNightMode) {
        if (debug) {
            Log.d("NovelTab", getClass().getSimpleName() + " onNightModeChanged ");
        }
    }

    public void onStop() {
    }


    /**
     * Must return the tab's root view, which subclasses may wrap in another container.
     */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public NovelTab(Context context) {
        this.context = context;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Replaces the construction context with the activity and marks the tab attached without
     * selecting it.
     */
    public void attachActivity(Activity activity) {
        this.context = activity;
        this.attached = true;
    }

    public Context getContext() {
        return context;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAttached() {
        return attached;
    }

    public void detach() {
        attached = false;
    }

}

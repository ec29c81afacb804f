package com.smart.app.jijia.freenovel.reader.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityTracker;

/**
 * Base of the reader screens: creates the presenter and, inside onCreate, reads the intent's
 * extras, then runs the layout, data, view, click and theme steps in that order. Open screens are
 * tracked, so a media key knows whether a reader is open.
 */
public abstract class MBaseActivity<T> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected T presenter;
    protected SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it already exists during that call. It is the same
        // file ReadSettings uses.
        preferences = getSharedPreferences("reader_config", MODE_PRIVATE);
        // Created before super.onCreate, so the presenter exists during that call.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
        // Tracked after super.onCreate and untracked in onDestroy before super, so each open
        // screen is counted once.
        ActivityTracker.getInstance().trackActivity(this);
        // Extras are read first so every later step can use them; the theme step runs last, after
        // the views exist.
        readIntentExtras();
        initLayout();
        initContent();
        initData();
        initViews();
        setClickListeners();
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        ActivityTracker.getInstance().untrackActivity(this);
        super.onDestroy();
    }

    protected abstract T createPresenter();

    protected void readIntentExtras() {
    }

    protected void initLayout() {
    }

    protected void initContent() {
    }

    protected void applyTheme() {
    }

    /** Applies AppCompat's night mode setting (one of the AppCompatDelegate.MODE_NIGHT_ values). */
    protected void setThemeMode(int mode) {
        // If this changes the night mode of a running activity, AppCompat may recreate it.
        getDelegate().setLocalNightMode(mode);
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void setClickListeners() {
    }

    protected void updateSystemUi() {
    }

    /**
     * setTheme affects only views inflated afterwards. A value of 0 keeps the theme the activity
     * already has.
     */
    protected void initTheme(int themeRes) {
        if (themeRes != 0) {
            setTheme(themeRes);
        }
    }

    public Context getContext() {
        return this;
    }

    public boolean isNightMode() {
        // This reads the system configuration, not the nightTheme stored in ReadSettings.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}

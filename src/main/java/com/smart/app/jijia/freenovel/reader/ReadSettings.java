package com.smart.app.jijia.freenovel.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.core.content.ContextCompat;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;
import com.smart.app.jijia.freenovel.MyApplication;

import java.io.InputStream;

/**
 * Reading settings kept in the "reader_config" preferences (the reader activity's own
 * preferences file): text size, margins, theme, page mode, auto turn and screen options.
 */
public class ReadSettings {
    /** Made on first use for the application's preferences; tests set it to null for theirs. */
    public static ReadSettings instance;
    private final SharedPreferences prefs;
    private boolean nightTheme;
    private int lastPageMode = -1;
    private int lastLayoutKey;
    private int lastThemeRes;

    private ReadSettings(Context context) {
        prefs = context.getSharedPreferences("reader_config", Context.MODE_PRIVATE);
        nightTheme = prefs.getBoolean("nightTheme", false);
    }

    public static synchronized ReadSettings getInstance() {
        if (instance == null) {
            instance = new ReadSettings(MyApplication.getInstance());
        }
        return instance;
    }

    private int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** The reader's day or night theme; the one handed out last is what isRecreateRequired compares. */
    public int getThemeRes() {
        lastThemeRes = nightTheme ? R.style.ReaderTheme_Night : R.style.ReaderTheme;
        return lastThemeRes;
    }

    public boolean isFullScreen() {
        return prefs.getBoolean("hide_status_bar", false);
    }

    public void setFullScreen(boolean fullScreen) {
        putBoolean("hide_status_bar", fullScreen);
    }

    public boolean isStatusInfoEnabled() {
        return prefs.getBoolean("showStatusInfo", true);
    }

    public void setStatusInfoEnabled(boolean enabled) {
        putBoolean("showStatusInfo", enabled);
    }

    public boolean isLightStatusBar() {
        return prefs.getBoolean("lightStatusBar", !nightTheme);
    }

    public boolean isNightTheme() {
        return nightTheme;
    }

    public void setNightTheme(boolean nightTheme) {
        this.nightTheme = nightTheme;
        prefs.edit().putBoolean("nightTheme", nightTheme).apply();
    }

    public void reloadTheme() {
        nightTheme = prefs.getBoolean("nightTheme", false);
    }

    /** The day background: 0 white, 1 yellow, 2 green, 3 blue, 5 the picture of setBackgroundUri. */
    public int getBackgroundIndex() {
        return getInt("bgIndex", 0);
    }

    public void setBackgroundIndex(int index) {
        putInt("bgIndex", index);
    }

    /** The folder chosen for the picture background; its first image is the page. */
    public void setBackgroundUri(String uri) {
        prefs.edit().putString("bgUri", uri).apply();
    }

    public int getBackgroundColorRes() {
        if (nightTheme) return R.color.black;
        switch (getBackgroundIndex()) {
            case 1:
                return R.color.reader_bg_yellow;
            case 2:
                return R.color.reader_bg_green;
            case 3:
                return R.color.reader_bg_blue;
            default:
                return R.color.white;
        }
    }

    public Drawable getBackgroundDrawable(Context context) {
        String uri = prefs.getString("bgUri", null);
        Drawable picture = !nightTheme && getBackgroundIndex() == 5 && uri != null ? firstPicture(context, Uri.parse(uri)) : null;
        return picture != null ? picture : new ColorDrawable(ContextCompat.getColor(context, getBackgroundColorRes()));
    }

    private static Drawable firstPicture(Context context, Uri tree) {
        String[] columns = {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_MIME_TYPE};
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
        try (Cursor cursor = context.getContentResolver().query(children, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String type = cursor.getString(1);
                if (type == null || !type.startsWith("image/")) continue;
                Uri image = DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0));
                try (InputStream in = context.getContentResolver().openInputStream(image)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) return new BitmapDrawable(context.getResources(), bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getTextColor() {
        return nightTheme ? 0xFFAAAAAA : 0xFF333333;
    }

    public int getPlaceholderColor() {
        return nightTheme ? 0xFF777777 : 0xFF999999;
    }

    /** Full-width spaces before each paragraph, 0 to 4. */
    public int getIndent() {
        return getInt("indent", 2);
    }

    public void setIndent(int indent) {
        putInt("indent", indent);
    }

    /** The font file the page is set in; empty for the system font. */
    public String getFontPath() {
        return prefs.getString("fontPath", "");
    }

    public void setFontPath(String path) {
        prefs.edit().putString("fontPath", path).apply();
    }

    public int getTextSize() {
        return getInt("textSize", 20);
    }

    public void setTextSize(int size) {
        putInt("textSize", size);
    }

    public int getPaddingLeft() {
        return getInt("paddingLeft", 16);
    }

    public int getPaddingTop() {
        return getInt("paddingTop", 0);
    }

    public int getPaddingRight() {
        return getInt("paddingRight", 16);
    }

    public int getPaddingBottom() {
        return getInt("paddingBottom", 0);
    }

    public void setBodyPaddingLeft(int v) {
        putInt("paddingLeft", v);
    }

    public void setBodyPaddingTop(int v) {
        putInt("paddingTop", v);
    }

    public void setBodyPaddingRight(int v) {
        putInt("paddingRight", v);
    }

    public void setBodyPaddingBottom(int v) {
        putInt("paddingBottom", v);
    }

    public int getTipPaddingLeft() {
        return getInt("tipPaddingLeft", 0);
    }

    public int getTipPaddingTop() {
        return getInt("tipPaddingTop", 0);
    }

    public int getTipPaddingRight() {
        return getInt("tipPaddingRight", 0);
    }

    public int getTipPaddingBottom() {
        return getInt("tipPaddingBottom", 0);
    }

    public void setTipPaddingLeft(int v) {
        putInt("tipPaddingLeft", v);
    }

    public void setTipPaddingTop(int v) {
        putInt("tipPaddingTop", v);
    }

    public void setTipPaddingRight(int v) {
        putInt("tipPaddingRight", v);
    }

    public void setTipPaddingBottom(int v) {
        putInt("tipPaddingBottom", v);
    }

    public int getAutoTurnSpeed() {
        return Math.max(1, getInt("autoReadSpeed", 10));
    }

    public void setAutoTurnSpeed(int speed) {
        putInt("autoReadSpeed", speed);
    }

    public int getAutoReadMinutes() {
        return Math.max(1, getInt("autoReadMinutes", 1));
    }

    /** Volume keys turn pages when enabled; while read-aloud plays, only if that is enabled too. */
    public boolean isVolumeKeyTurn(boolean readAloudPlaying) {
        return isVolumeButtonTurnPage() && (!readAloudPlaying || isReadAloudKeyTurn());
    }

    public boolean isReadAloudKeyTurn() {
        return prefs.getBoolean("readAloudCanKeyTurn", false);
    }

    public void setReadAloudKeyTurn(boolean enabled) {
        putBoolean("readAloudCanKeyTurn", enabled);
    }

    /** Key codes that turn to the next and previous page; 0 for none. */
    public void setPageKeys(int next, int prev) {
        prefs.edit().putInt("nextKeyCode", next).putInt("prevKeyCode", prev).apply();
    }

    public int getNextKeyCode() {
        return getInt("nextKeyCode", 0);
    }

    public int getPrevKeyCode() {
        return getInt("prevKeyCode", 0);
    }

    public boolean isVolumeButtonTurnPage() {
        return prefs.getBoolean("canKeyTurn", true);
    }

    public void setVolumeButtonTurnPage(boolean enabled) {
        prefs.edit().putBoolean("canKeyTurn", enabled).apply();
    }

    /** Taps on the left and right of the page turn it. */
    public boolean isClickTurnPage() {
        return prefs.getBoolean("canClickTurn", true);
    }

    public void setClickTurnPage(boolean enabled) {
        prefs.edit().putBoolean("canClickTurn", enabled).apply();
    }

    public boolean isNightMode() {
        return isNightTheme();
    }

    /** Page-turning effect: 0 translation, 1 simulation, 3 up-down, 4 none. */
    public int getColor() {
        return getInt("color", 0);
    }

    public void setColor(int color) {
        putInt("color", color);
    }

    /** 1 portrait, anything else landscape. */
    public int getScreenOrientation() {
        return getInt("screenOrientation", 1);
    }

    public void setScreenOrientation(int orientation) {
        putInt("screenOrientation", orientation);
    }

    /** Seconds the screen stays on (120, 300, 600); -1 keeps it on without limit. */
    public int getScreenTurnOffMinutes() {
        return getInt("screen_time_out", 0);
    }

    public void setScreenTurnOffMinutes(int seconds) {
        putInt("screen_time_out", seconds);
    }

    /** Seconds to keep the screen on; negative keeps it on without limit. */
    public int getKeepScreenMinutes() {
        return getScreenTurnOffMinutes();
    }

    public boolean isKeepScreenTimed() {
        return prefs.contains("screen_time_out");
    }

    /** True when the theme differs from the one the reader was last created with. */
    public boolean isRecreateRequired() {
        return lastThemeRes != 0 && lastThemeRes != (nightTheme ? R.style.ReaderTheme_Night : R.style.ReaderTheme);
    }

    /** Page style 1 to 3 (line spacing close, default, far), as chosen on the settings screen. */
    public int getPageStyle() {
        return getInt("pageStyle", 2);
    }

    public void setPageStyle(int style) {
        putInt("pageStyle", style);
    }

    /** Line spacing of the page style: 1 close, 2 default, 3 far. */
    public float getLineSpacing() {
        int style = getPageStyle();
        return style == 1 ? 1.2f : style == 3 ? 1.8f : 1.5f;
    }

    /** The page-turning effect chosen on the settings screen (stored as "color"). */
    public int getPageModeValue() {
        return getColor();
    }

    /** True once after the page mode changed since the last call. */
    public boolean isPageModeChanged() {
        int mode = getPageModeValue();
        boolean changed = lastPageMode != -1 && lastPageMode != mode;
        lastPageMode = mode;
        return changed;
    }

    /** True once after text size or margins changed since the last call. */
    public boolean shouldRefreshPage() {
        int key = ((getTextSize() * 31 + getPaddingLeft()) * 31 + getPaddingRight()) * 31 + getPaddingTop() * 7 + getPaddingBottom();
        boolean changed = lastLayoutKey != 0 && lastLayoutKey != key;
        lastLayoutKey = key;
        return changed;
    }

    public int getNavBarStyle() {
        return getInt("navBarColorStyle", 0);
    }

    public int getNavBarColor() {
        return getInt("navBarColor", 0xFF000000);
    }

    /** 0 as the system has it, 1 black, 2 white, 3 the colour given. */
    public void setNavBarColor(int style, int color) {
        prefs.edit().putInt("navBarColorStyle", style).putInt("navBarColor", color).apply();
    }
}

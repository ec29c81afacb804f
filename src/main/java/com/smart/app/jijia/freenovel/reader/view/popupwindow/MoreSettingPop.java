/*
 * Inflates the reader's more-settings panel, where each control writes a change straight into the
 * shared ReadSettings instance. After each change refreshContent redraws the panel from the stored
 * values, and the listener is told how much of the reader to update. Changes that affect layout
 * call onLayoutReset; theme changes call onThemeChanged; status and navigation bar changes call
 * onUiRefresh. setCallback must run before the listener calls or the picture-background and
 * settings links do anything. Choosing a background index always turns the night theme off.
 */
package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.smart.app.jijia.JJPelneVel.databinding.DialogPageKeyBinding;
import com.smart.app.jijia.JJPelneVel.databinding.PopMoreSettingBinding;
import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import fonts.FontEntry;

/**
 * More-settings panel of the reader: text size bar (10 to 40), page backgrounds (white, yellow,
 * green, blue, black for the night theme, a picture), font, indent, auto turn, page keys, immersive
 * status bar, time and battery on the page, volume keys while reading aloud, navigation bar colour
 * and the reading settings screen.
 */
public class MoreSettingPop extends LinearLayout {
    public interface SettingListener {
        void onUiRefresh();

        void onAutoTurnClick();

        void onRefreshPage();

        void onThemeChanged();

        void recreate();

        void refresh();

        void onLayoutReset();
    }

    /**
     * The text size bar covers 10 to 40. Its progress is the size minus 10, so progress 0 means 10
     * and progress 30 means 40.
     */
    private static final int MIN_TEXT_SIZE = 10;
    private static final int MAX_TEXT_SIZE = 40;
    /**
     * An indent setting is an index into this array, and a navigation bar style is an index into
     * the next one.
     */
    private static final String[] INDENTS = {"无缩进", "缩进一字", "缩进两字", "缩进三字", "缩进四字"};
    private static final String[] NAV_BAR_STYLES = {"默认", "黑色", "白色", "同背景色"};

    private final ReadSettings settings = ReadSettings.getInstance();
    private final PopMoreSettingBinding binding;
    private final CircleImageView[] backgrounds;
    private ReadBookActivity activity;
    private SettingListener listener;

    public MoreSettingPop(Context context) {
        this(context, null);
    }

    public MoreSettingPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PopMoreSettingBinding.inflate(LayoutInflater.from(context), this, true);
        // The order of this array matches the background indexes: 0 to 3 are the colours, 4 is the
        // night theme, and 5 is the picture. refreshContent rings the entry at the chosen index.
        backgrounds = new CircleImageView[]{binding.civBgWhite, binding.civBgYellow, binding.civBgGreen,
                binding.civBgBlue, binding.civBgBlack, binding.readingSettingsCivBg6};
        binding.readingSettingsSbTextSize.setMax(MAX_TEXT_SIZE - MIN_TEXT_SIZE);
        binding.readingSettingsSbTextSize.setOnSeekBarChangeListener((bar, progress, fromUser) -> {
            if (!fromUser) return;
            // Only user drags change the size. For example, progress 6 stores size 16.
            settings.setTextSize(MIN_TEXT_SIZE + progress);
            if (listener != null) listener.onLayoutReset();
        });
        binding.civBgWhite.setOnClickListener(v -> setBackground(0));
        binding.civBgYellow.setOnClickListener(v -> setBackground(1));
        binding.civBgGreen.setOnClickListener(v -> setBackground(2));
        binding.civBgBlue.setOnClickListener(v -> setBackground(3));
        // Black is not stored as a background index; it turns on the night theme, and
        // refreshContent draws that as index 4.
        binding.civBgBlack.setOnClickListener(v -> setNightTheme(true));
        // The picture is chosen through the activity, and the result comes back through
        // setBackgroundUri.
        binding.readingSettingsCivBg6.setOnClickListener(v -> { if (activity != null) activity.openDocumentTree(); });
        binding.flTextFont.setOnClickListener(v -> onFontClick());
        binding.flIndent.setOnClickListener(v -> choose("缩进", INDENTS, settings.getIndent(), which -> {
            settings.setIndent(which);
            if (listener != null) listener.onLayoutReset();
        }));
        binding.fabAutoPage.setOnClickListener(v -> { if (listener != null) listener.onAutoTurnClick(); });
        binding.llClickKeyCode.setOnClickListener(v -> showPageKeyDialog());
        binding.llImmersionStatusBar.setOnClickListener(v -> {
            // Each tap flips the stored value.
            settings.setFullScreen(!settings.isFullScreen());
            refreshContent();
            if (listener != null) listener.onUiRefresh();
        });
        binding.llShowTimeBattery.setOnClickListener(v -> {
            settings.setStatusInfoEnabled(!settings.isStatusInfoEnabled());
            refreshContent();
            if (listener != null) {
                listener.onUiRefresh();
                // The page is also refreshed here, because time and battery are drawn on the page.
                listener.refresh();
            }
        });
        binding.llReadAloudKey.setOnClickListener(v -> {
            // This switch only changes the stored value, so the listener is not told.
            settings.setReadAloudKeyTurn(!settings.isReadAloudKeyTurn());
            refreshContent();
        });
        binding.llNavigationBarColor.setOnClickListener(v -> choose("导航栏颜色", NAV_BAR_STYLES, settings.getNavBarStyle(), which -> {
            // The current background colour is passed along with the style, so the "same as
            // background" option has a colour to use.
            settings.setNavBarColor(which, ContextCompat.getColor(getContext(), settings.getBackgroundColorRes()));
            refreshContent();
            if (listener != null) listener.onUiRefresh();
        }));
        binding.settingsLlSettings.setOnClickListener(v -> { if (activity != null) activity.openSettings("moreSetting"); });
        refreshContent();
    }

    private interface Choice {
        void onChosen(int which);
    }

    /**
     * Shows a single-choice list with the current value checked. Picking an item closes the
     * dialog, saves the choice through the callback, then redraws the panel.
     */
    private void choose(String title, String[] items, int checked, Choice choice) {
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dialog.dismiss();
                    choice.onChosen(which);
                    refreshContent();
                })
                .show();
    }

    /**
     * The setting is saved before the panel is redrawn and before the listener is told.
     */
    private void setNightTheme(boolean night) {
        settings.setNightTheme(night);
        refreshContent();
        if (listener != null) listener.onThemeChanged();
    }

    /**
     * Picking a colour or the picture stores its index and also turns the night theme off.
     */
    private void setBackground(int index) {
        settings.setBackgroundIndex(index);
        setNightTheme(false);
    }

    /** The page keys: each field takes the code of the key pressed while it has focus. */
    private void showPageKeyDialog() {
        // The dialog shows both stored codes. They are saved only when OK is pressed; closing it
        // another way keeps the old keys.
        DialogPageKeyBinding keys = DialogPageKeyBinding.inflate(LayoutInflater.from(getContext()), null, false);
        recordKey(keys.etNext, settings.getNextKeyCode());
        recordKey(keys.etPrev, settings.getPrevKeyCode());
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(keys.getRoot()).show();
        keys.tvOk.setOnClickListener(v -> {
            settings.setPageKeys(keyCode(keys.etNext), keyCode(keys.etPrev));
            refreshContent();
            dialog.dismiss();
        });
    }

    private static void recordKey(EditText field, int code) {
        // A code of 0 means the key is not set, and it shows as an empty field.
        field.setText(code == 0 ? "" : String.valueOf(code));
        field.setOnKeyListener((v, keyCode, event) -> {
            // Back is not consumed, so it still closes the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK) return false;
            // Each key-down replaces the field with that key's code, and Delete clears it. Every
            // key except Back is consumed, so the field never receives typed text.
            if (event.getAction() == KeyEvent.ACTION_DOWN) field.setText(keyCode == KeyEvent.KEYCODE_DEL ? "" : String.valueOf(keyCode));
            return true;
        });
    }

    private static int keyCode(EditText field) {
        String text = field.getText().toString();
        // An empty field gives 0, which means not set.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    /** Font files (.ttf, .otf) put in the app's fonts folder; the system font first. */
    private List<FontEntry> fontFiles() {
        // getExternalFilesDir returns null when storage is unavailable; list() returns null when
        // the path is not a readable folder. Both cases give an empty list.
        File dir = getContext().getExternalFilesDir("fonts");
        List<FontEntry> fonts = new ArrayList<>();
        String[] names = dir == null ? null : dir.list();
        if (names != null) {
            for (String name : names) fonts.add(new FontEntry(name));
        }
        return fonts;
    }

    private void onFontClick() {
        List<FontEntry> fonts = new ArrayList<>();
        for (FontEntry font : fontFiles()) {
            // Only entries the filter accepts count when deciding whether any fonts exist.
            if (MoreSettingPopFontClickFileFilter.INSTANCE.invoke(font)) fonts.add(font);
        }
        if (fonts.isEmpty()) {
            // The message names the fonts folder so the user knows where to put files.
            Toast.makeText(getContext(), "没有字体文件，请把 .ttf 或 .otf 文件放入 " + getContext().getExternalFilesDir("fonts"), Toast.LENGTH_LONG).show();
        } else {
            // The selector lists the folder again with its own filter.
            showFontSelector();
        }
    }

    private void showFontSelector() {
        List<String> names = new ArrayList<>();
        // Entry 0 is the system font, stored as an empty path.
        names.add("系统字体");
        for (FontEntry font : fontFiles()) {
            if (MoreSettingPopFontSelectorFileFilter.INSTANCE.invoke(font)) names.add(font.getName());
        }
        // The current font is matched by file name. The system font or an unknown name gives
        // indexOf -1, which becomes 0, so the system font is checked.
        String current = new File(settings.getFontPath()).getName();
        choose("字体", names.toArray(new String[0]), Math.max(0, names.indexOf(current)), which -> {
            File dir = getContext().getExternalFilesDir("fonts");
            // For example, choosing "a.ttf" stores the full path inside the fonts folder.
            settings.setFontPath(which == 0 ? "" : new File(dir, names.get(which)).getPath());
            if (listener != null) listener.onLayoutReset();
        });
    }

    public void setCallback(Activity activity, SettingListener listener) {
        // The activity must be a ReadBookActivity, or this cast throws.
        this.activity = (ReadBookActivity) activity;
        this.listener = listener;
    }

    /** Shows the settings as they are stored: the chosen background ringed, switches and values. */
    public void refreshContent() {
        binding.readingSettingsSbTextSize.setProgress(settings.getTextSize() - MIN_TEXT_SIZE);
        // The night theme overrides the stored index and rings the black circle.
        int chosen = settings.isNightTheme() ? 4 : settings.getBackgroundIndex();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < backgrounds.length; i++) {
            backgrounds[i].setBorderColor(i == chosen ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.GRAY);
            // The chosen circle gets a 3 dp border and the rest get 1 dp. At a density of 2, that
            // is 6 px and 2 px.
            backgrounds[i].setBorderWidth((int) ((i == chosen ? 3 : 1) * density));
        }
        // Out-of-range stored values are clamped. For example, an indent of 7 shows the last
        // label, and -1 shows the first.
        binding.flIndent.setText(INDENTS[Math.max(0, Math.min(settings.getIndent(), INDENTS.length - 1))]);
        binding.sbImmersionStatusBar.setChecked(settings.isFullScreen());
        binding.sbShowTimeBattery.setChecked(settings.isStatusInfoEnabled());
        binding.swReadAloudKey.setChecked(settings.isReadAloudKeyTurn());
        // The keys show as unset only when both codes are 0.
        binding.sbClickKeyCode.setText(settings.getNextKeyCode() == 0 && settings.getPrevKeyCode() == 0 ? "未设置"
                : "下一页 " + settings.getNextKeyCode() + "  上一页 " + settings.getPrevKeyCode());
        binding.reNavBarColorVal.setText(NAV_BAR_STYLES[Math.max(0, Math.min(settings.getNavBarStyle(), NAV_BAR_STYLES.length - 1))]);
    }

    public void setBackgroundUri(Uri uri) {
        // The URI is stored as text, then index 5 is chosen, which also clears the night theme.
        settings.setBackgroundUri(uri.toString());
        setBackground(5);
    }

    public void applyTheme() {
        applyNightTheme(settings.isNightTheme());
    }

    public void applyNightTheme(boolean night) {
        setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        // Every word in the panel is recoloured, using the same colours as the bottom menu.
        ReadBottomMenu.colorWords(this, night);
    }
}

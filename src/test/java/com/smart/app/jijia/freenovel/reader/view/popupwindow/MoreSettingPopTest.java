/*
 * Opens the reader on book "1001" through ReadBookActivityTest's helpers, opens the more-settings
 * panel from the bottom menu, works its controls and checks the effect in ReadSettings, on the
 * page view, on the window and in key handling. Every test starts with openMoreSettings, and most
 * call closeMenu before checking what the menu would cover. The small helpers idle the main looper
 * after each action, so work the app posts has run before an assertion reads its result.
 * RxJavaPlugins is reset after each test.
 */
package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.smart.app.jijia.freenovel.Taps;
import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;
import java.util.concurrent.TimeUnit;

import de.hdodenhof.circleimageview.CircleImageView;
import io.reactivex.plugins.RxJavaPlugins;

/** More settings in the reader (menu, 设置): each control reaches the page, the window or the keys the reader reads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the page's drawn text is read from the legacy canvas
public class MoreSettingPopTest {

    @Test
    public void textSizeBarAndBackgrounds() throws Exception {
        // The controller is kept rather than only the activity. The black background makes the
        // reader be made again, and the new instance can only be reached through controller.get().
        ActivityController<ReadBookActivity> controller = ReadBookActivityTest.openController("1001");
        ReadBookActivity reader = controller.get();
        View pop = openMoreSettings(reader);
        // The text-size control is a compound view, so the SeekBar itself is looked up inside it
        // by seek_bar_acsb_seek_bar.
        SeekBar bar = pop.findViewById(R.id.reading_settings_sb_text_size).findViewById(R.id.seek_bar_acsb_seek_bar);
        // ReadSettings is a singleton, so one reference sees every value the panel stores during
        // the test.
        ReadSettings saved = ReadSettings.getInstance();
        slide(bar, KeyEvent.KEYCODE_DPAD_RIGHT); // a key step of the 30-wide bar is 2
        assertEquals(22, saved.getTextSize());

        tap(pop, R.id.civ_bg_yellow);
        // background() casts to ColorDrawable, so this also requires the page to carry a plain
        // colour background rather than a picture or other drawable.
        assertEquals(ContextCompat.getColor(reader, R.color.reader_bg_yellow), background(reader.findViewById(R.id.pageView)));
        // A chosen circle is marked by its border taking colorPrimary.
        assertEquals(ContextCompat.getColor(reader, R.color.colorPrimary), ((CircleImageView) pop.findViewById(R.id.civ_bg_yellow)).getBorderColor());
        tap(pop, R.id.civ_bg_black);
        assertTrue(saved.isNightTheme());
        // The black choice repaints the panel itself as well as storing the night flag.
        assertEquals(Color.BLACK, background(pop));
        controller.pause().resume(); // back to the reader: made again in the night theme
        shadowOf(Looper.getMainLooper()).idle();
        // The identity check proves the reader was recreated, not merely resumed.
        assertTrue(controller.get() != reader);
        TypedValue window = new TypedValue();
        // With resolveRefs true, window.data holds the final colour, so comparing it with
        // Color.BLACK works only because the night theme's window background is a plain colour.
        controller.get().getTheme().resolveAttribute(android.R.attr.windowBackground, window, true);
        assertEquals(Color.BLACK, window.data);
        reader = controller.get();
        // The earlier panel belongs to the discarded reader, so the panel is opened again on the
        // new one before the white circle is tapped.
        pop = openMoreSettings(reader);
        tap(pop, R.id.civ_bg_white);
        assertFalse(saved.isNightTheme());
        assertEquals(Color.WHITE, background(reader.findViewById(R.id.pageView)));

        // the picture: a folder is asked for, and the picture circle is the one chosen
        tap(pop, R.id.reading_settings_civ_bg_6);
        // getNextStartedActivityForResult takes the recorded request off the queue and gives the
        // intent that receiveResult must be paired with.
        Intent pick = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        // A documents-provider tree URI, of the form a folder picker returns for
        // ACTION_OPEN_DOCUMENT_TREE.
        Uri folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APictures");
        // receiveResult delivers RESULT_OK and the folder to the reader's activity-result
        // handling, as if the picker had returned.
        shadowOf(reader).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(folder));
        assertEquals(ContextCompat.getColor(reader, R.color.colorPrimary), ((CircleImageView) pop.findViewById(R.id.reading_settings_civ_bg_6)).getBorderColor());
    }

    @Test
    public void switchesReachTheWindowAndThePage() throws Exception {
        ReadBookActivity reader = ReadBookActivityTest.open("1001");
        View pop = openMoreSettings(reader);
        // The three switches are found by their visible labels and each is toggled once from its
        // default.
        ReadBookActivityTest.click(pop, "沉浸式状态栏");
        ReadBookActivityTest.click(pop, "显示时间和电量");
        ReadBookActivityTest.click(pop, "朗读时音量键翻页");
        // The volume-key flag is checked straight away, while the menu is still open; the window
        // and page checks need the menu closed first.
        assertTrue(ReadSettings.getInstance().isVolumeKeyTurn(true));
        closeMenu(reader);

        // Immersive mode shows as the HIDE_NAVIGATION bit in the decor view's system UI flags.
        int ui = reader.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((ui & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        String shown = ReadBookActivityTest.shown(reader);
        assertFalse(shown, shown.contains("%")); // no time and battery on the page, its number still there
        assertTrue(shown, shown.endsWith("|1/1"));
    }

    @Test
    public void pageKeysSetInTheirDialogTurnPages() throws Exception {
        ReadBookActivity reader = ReadBookActivityTest.open("1001");
        View pop = openMoreSettings(reader);
        ReadBookActivityTest.click(pop, "翻页按键");
        // getRootView climbs from the key field to the dialog's whole view tree, so the OK button
        // can be found in it as well.
        View dialog = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_next).getRootView();
        // The key goes to the "next" field, which records KEYCODE_N as the next-page key.
        dialog.findViewById(R.id.et_next).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_N));
        dialog.findViewById(R.id.tv_ok).performClick();
        closeMenu(reader);

        // The key is dispatched to the activity, not to a view, so the reader's own key handling
        // must map N to a page turn.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_N));
        shadowOf(Looper.getMainLooper()).idle();
        // The next page starts with the second chapter's title, so one press turned exactly one
        // page past the single page of chapter one.
        assertTrue(ReadBookActivityTest.shown(reader).startsWith("第二章 入门|"));
    }

    @Test
    public void navigationBarTakesTheColourChosen() throws Exception {
        ReadBookActivity reader = ReadBookActivityTest.open("1001");
        View pop = openMoreSettings(reader);
        ReadBookActivityTest.click(pop, "导航栏颜色");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 白色
        closeMenu(reader);
        assertEquals(Color.WHITE, reader.getWindow().getNavigationBarColor());
    }

    @Test
    public void fontAndIndentSetThePage() throws Exception {
        ReadBookActivity reader = ReadBookActivityTest.open("1001");
        // An empty file is enough. The font list is built from the files in the app's external
        // "fonts" folder, and createNewFile returns false if the file already exists, so the
        // assert ensures the file was newly made.
        File font = new File(reader.getExternalFilesDir("fonts"), "楷体.ttf");
        assertTrue(font.createNewFile());
        View pop = openMoreSettings(reader);
        ReadBookActivityTest.click(pop, "字体");
        // Item 1 is the font file just created.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ReadBookActivityTest.click(pop, "缩进两字");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 无缩进
        closeMenu(reader);

        ShadowLegacyCanvas drawn = draw(reader.findViewById(R.id.pageView));
        // The third text drawn on the page is compared whole, so any leading indent characters
        // would make it differ.
        assertEquals("青云山下有个小村，村口住着少年陆青云。", drawn.getDrawnTextEvent(2).text);
        // Shadow.extract turns the paint's typeface into its ShadowTypeface, whose font
        // description records the file it was made from.
        ShadowTypeface typeface = Shadow.extract(drawn.getDrawnTextEvent(2).paint.getTypeface());
        assertEquals("楷体.ttf", typeface.getFontDescription().getFamilyName()); // the page set in the font file chosen
    }

    private static View openMoreSettings(ReadBookActivity reader) {
        // A tap at half the page height opens the reader's menu instead of turning a page.
        ReadBookActivityTest.tap(reader, 0.5f);
        ReadBookActivityTest.click(reader.findViewById(R.id.read_menu_bottom), "设置");
        // Idling one second of clock time runs delayed as well as posted tasks, so the panel is in
        // place before it is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return reader.findViewById(R.id.moreSettingPop);
    }

    private static void closeMenu(ReadBookActivity reader) {
        // A click on the menu's backdrop closes the menu; the following idle lets its closing
        // finish.
        reader.findViewById(R.id.v_menu_bg).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void tap(View pop, int id) {
        Taps.tap(pop.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(View view) {
        // Throws ClassCastException if the background is not a ColorDrawable, and
        // NullPointerException if there is none.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static ShadowLegacyCanvas draw(View page) {
        // The page must already be laid out. Bitmap.createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        page.draw(canvas);
        // Only in legacy graphics mode is the canvas backed by a ShadowLegacyCanvas, which records
        // each drawText call with its text and paint.
        return Shadow.extract(canvas);
    }

    /** A key press on the bar: a change made by the user, as a drag is. */
    private static void slide(SeekBar bar, int keyCode) {
        // onKeyDown is called directly, so the bar needs no focus for the key to move it.
        bar.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @After
    public void after() {
        // Removes any scheduler handlers set on RxJavaPlugins during the test, so they do not
        // carry into the next one.
        RxJavaPlugins.reset();
    }
}

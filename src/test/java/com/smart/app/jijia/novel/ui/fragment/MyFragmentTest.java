/*
 * Opens the main screen on its "mine" tab and checks where each row leads, by reading the activity
 * intents that the Robolectric application records. It also checks that the browser rows resolve
 * to the app's light browser with the right page, and that the recommendation switch is saved.
 * Finally it checks that the minors-mode dialog, counted as an extra child of the activity's
 * content view, can be closed three ways. Both tests build on openMyTab, which must run first to
 * get past the consent dialog and reach tab 3.
 */
package com.smart.app.jijia.novel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.google.android.material.tabs.TabLayout;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jijia.novel.reading.history.ReadingHistoryActivity;
import com.smart.app.jijia.novel.ui.activity.AboutActivity;
import com.smart.app.jijia.novel.ui.activity.FeedBackActivity;
import com.smart.app.jijia.novel.ui.activity.GenderSeletcActivity;
import com.smart.app.jijia.pelnevel.minors.ReadMeActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.AppPrefs;

/** "Mine" tab: its rows open the preference, history, feedback and about screens and the privacy and agreement pages; the recommendation switch is stored; 青少年模式 opens its dialog, which closes or leads to the minors-mode screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /** The main screen as a user who has agreed and chosen a preference sees it, on its "mine" tab. */
    private static MainActivity openMyTab() {
        // Storing a chosen preference lets the main screen open straight onto its tabs, for a user
        // who has already picked one.
        AppPrefs.putInt2("preference_like", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup shows a consent dialog first; its positive button is tapped so the main screen
        // becomes usable.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView));
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 3 is the "mine" tab; its custom view is what receives the tap.
        tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).getCustomView());
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = openMyTab();

        // The two arrays are parallel: the row at index i must start the screen at index i, so
        // both need the same length and order.
        int[] rows = {R.id.pre_layout, R.id.history_layout, R.id.feedback_layout, R.id.about};
        Class<?>[] screens = {GenderSeletcActivity.class, ReadingHistoryActivity.class, FeedBackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns from the queue, so each pass
            // checks only the activity started by its own tap.
            assertEquals(screens[i].getName(), shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }

        // the privacy and agreement rows open their page in the app's own browser
        for (int row : new int[] {R.id.privacy_policy_view, R.id.user_agreement_view}) {
            tap(main.findViewById(row));
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The target is resolved through the package manager rather than read from the
            // component, so an intent that only names a URL is still matched to an activity.
            String browser = main.getPackageManager().resolveActivity(page, 0).activityInfo.name;
            assertEquals(NovelLightBrowserActivity.class.getName(), browser);
            // Building the browser with the same intent checks that the page URL is carried
            // through into startUrl.
            NovelLightBrowserActivity opened = Robolectric.buildActivity(NovelLightBrowserActivity.class, page).setup().get();
            assertEquals(page.getDataString(), opened.startUrl);
            assertTrue(opened.startUrl.contains(row == R.id.privacy_policy_view ? "privacy.html" : "videoprotocol.html"));
        }

        tap(main.findViewById(R.id.persion_recommend));
        // The default of true makes a missing key fail the check; only a stored false passes,
        // after the tap turns the switch off.
        assertFalse(AppPrefs.getBoolean("persion_recommend_switch", true));
    }

    @Test
    public void minorsModeDialogClosesOrLeadsToTheMinorsModeScreen() {
        MainActivity main = openMyTab();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The dialog is added to the content view, so its presence shows up as one more child than
        // this baseline.
        int screens = content.getChildCount();

        tap(main.findViewById(R.id.btnParentalControlMode));
        assertEquals(screens + 1, content.getChildCount());
        tap(main.findViewById(R.id.imageClose));
        assertEquals(screens, content.getChildCount());

        // a touch outside its panel closes it
        tap(main.findViewById(R.id.btnParentalControlMode));
        View dialog = main.findViewById(R.id.rootView);
        long t = SystemClock.uptimeMillis();
        // An ACTION_DOWN at y 1, the top edge of the dialog's root view and horizontally centred,
        // lands outside the panel.
        dialog.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, dialog.getWidth() / 2f, 1, 0));
        assertEquals(screens, content.getChildCount());

        tap(main.findViewById(R.id.btnParentalControlMode));
        tap(main.findViewById(R.id.tvStartMinorsMode));
        // Starting the mode both removes the dialog and starts ReadMeActivity.
        assertEquals(screens, content.getChildCount());
        assertEquals(ReadMeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}

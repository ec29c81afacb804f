package com.smart.app.jijia.novel.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.novel.view.activity.NovelLightBrowserActivity;
import com.google.android.material.tabs.TabLayout;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jijia.novel.reading.history.ReadingHistoryActivity;
import com.smart.app.jijia.novel.ui.activity.AboutActivity;
import com.smart.app.jijia.novel.ui.activity.FeedBackActivity;
import com.smart.app.jijia.novel.ui.activity.GenderSeletcActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import support.AppPrefs;

/** "Mine" tab: its rows open the preference, history, feedback and about screens and the privacy and agreement pages; the recommendation switch is stored. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void rowsOpenTheirScreens() {
        AppPrefs.putInt2("preference_like", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView));
        shadowOf(Looper.getMainLooper()).idle();
        tap(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).getCustomView());
        shadowOf(Looper.getMainLooper()).idle();

        int[] rows = {R.id.pre_layout, R.id.history_layout, R.id.feedback_layout, R.id.about};
        Class<?>[] screens = {GenderSeletcActivity.class, ReadingHistoryActivity.class, FeedBackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity().getComponent().getClassName());
        }

        // the privacy and agreement rows open their page in the app's own browser
        for (int row : new int[] {R.id.privacy_policy_view, R.id.user_agreement_view}) {
            tap(main.findViewById(row));
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String browser = main.getPackageManager().resolveActivity(page, 0).activityInfo.name;
            assertEquals(NovelLightBrowserActivity.class.getName(), browser);
            NovelLightBrowserActivity opened = Robolectric.buildActivity(NovelLightBrowserActivity.class, page).setup().get();
            assertEquals(page.getDataString(), opened.startUrl);
            assertTrue(opened.startUrl.contains(row == R.id.privacy_policy_view ? "privacy.html" : "videoprotocol.html"));
        }

        tap(main.findViewById(R.id.persion_recommend));
        assertFalse(AppPrefs.getBoolean("persion_recommend_switch", true));
    }
}

/*
 * Opens GenderSeletcActivity and checks two paths. In the first, choosing female and confirming
 * stores 2 under preference_like, sets the same value in GenderPrefModel and closes the screen. In
 * the second, picking male and pressing back closes the screen and leaves the preference unset.
 */
package com.smart.app.jijia.novel.ui.activity;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.pelnevel.model.GenderPrefModel;
import support.AppPrefs;

/** Reading preference (the "mine" tab's preference row): the chosen gender is stored and the screen closes; back closes it unchosen. */
@RunWith(RobolectricTestRunner.class)
public class GenderSeletcActivityTest {

    @Test
    public void choiceIsStored() {
        Activity page = open();
        // The confirm button stays disabled until a gender is picked.
        assertFalse(page.findViewById(R.id.btnGet).isEnabled());
        tap(page.findViewById(R.id.btnFemale));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frmal_check).getVisibility());
        // Only the picked gender's check mark shows. The other one is INVISIBLE rather than GONE,
        // so it keeps its space.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.male_check).getVisibility());
        tap(page.findViewById(R.id.btnGet));

        // The default of -1 returns only when nothing was stored, so reading 2 here proves the
        // female choice was written.
        assertEquals(2, AppPrefs.getInt2("preference_like", -1));
        // The in-memory model gets the same value as the stored preference.
        assertEquals(2, GenderPrefModel.getInstance().getGender());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backClosesWithoutStoring() {
        Activity page = open();
        assertEquals(View.VISIBLE, page.findViewById(R.id.gender_back).getVisibility());
        tap(page.findViewById(R.id.btnMale));
        tap(page.findViewById(R.id.gender_back));

        // Still -1: picking male without confirming stores nothing.
        assertEquals(-1, AppPrefs.getInt2("preference_like", -1));
        assertTrue(page.isFinishing());
    }

    private static Activity open() {
        // The screen is built with an explicit intent and no extras.
        return Robolectric.buildActivity(GenderSeletcActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GenderSeletcActivity.class)).setup().get();
    }
}

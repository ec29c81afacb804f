package com.smart.app.jijia.pelnevel.reader.view.popupwindow;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SeekBar;

import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

/** Margin panel job: in the reader, a + step on a margin raises the saved padding (closure, bar, ProgressChangeListener). */
@RunWith(RobolectricTestRunner.class)
public class ReadAdjustMarginPopTest {

    @Test
    public void plusAndMinusStepsSaveTheMargins() throws Exception {
        // The margin panel is looked up inside the opened reader's layout, so the reader must be
        // open before any step is taken.
        ReadBookActivity reader = ReadBookActivityTest.open("1001");
        View pop = reader.findViewById(R.id.readAdjustMarginPop);
        ReadSettings saved = ReadSettings.getInstance();
        SeekBar right = pop.findViewById(R.id.hpb_mr_z_r);
        // The bar starts at the saved right padding. The 17 below is one step up from 16, the
        // value after() puts back.
        assertEquals(saved.getPaddingRight(), right.getProgress());

        pop.findViewById(R.id.iv_mr_z_r_add).performClick();
        // A step saves the new value at once and moves the bar with it, so both must read 17.
        assertEquals(17, saved.getPaddingRight());
        assertEquals(17, right.getProgress());
        pop.findViewById(R.id.iv_mr_z_b_add).performClick();
        pop.findViewById(R.id.iv_mr_t_t_add).performClick();
        // Bottom and tip-top both start at 0, so one + step gives 1 each.
        assertEquals(1, saved.getPaddingBottom());
        assertEquals(1, saved.getTipPaddingTop());
        pop.findViewById(R.id.iv_mr_z_r_remove).performClick();
        assertEquals(16, saved.getPaddingRight());

        // a - step at the bar's minimum saves nothing below zero
        pop.findViewById(R.id.iv_mr_t_b_remove).performClick();
        assertEquals(0, saved.getTipPaddingBottom());
    }

    /** ReadSettings lives for the process: put the defaults back for later tests. */
    @After
    public void after() {
        ReadSettings.getInstance().setBodyPaddingRight(16);
        ReadSettings.getInstance().setBodyPaddingBottom(0);
        ReadSettings.getInstance().setTipPaddingTop(0);
        RxJavaPlugins.reset();
    }
}

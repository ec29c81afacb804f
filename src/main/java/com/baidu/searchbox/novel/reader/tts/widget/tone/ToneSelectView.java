/*
 * Builds the tone picker as a vertical LinearLayout filled from one layout file. The layout has a
 * high-quality and a low-quality section, each with four tones: high male, high female, normal
 * male and normal female. Construction tags the eight tone rows with string tags equal to their id
 * names, then styles both sections and the divider. The high-quality tones use icon images, while
 * the low-quality tones use text tiles whose background follows night mode. Every tone in both
 * sections gets the same selected-mark drawable, and nothing in this class handles clicks or
 * tracks the selection.
 */
package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.runtime.NightModeUtils;

import novel.ui.NovelUtils;

public class ToneSelectView extends LinearLayout{
        /**
         * Both shorter constructors chain to the three-argument one, so inflation and styling run
         * once per instance.
         */
        public ToneSelectView(Context context) {
            this(context, null, 0);
        }

        public ToneSelectView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public ToneSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // The orientation is set before inflating, so the inflated children stack vertically.
            setOrientation(VERTICAL);
            LayoutInflater.from(context).inflate(R.layout.bdreader_tone_select_layout, this);
            initTones();
        }

    /**
     * Each row tag repeats the row's id name; rows whose names end in _low belong to the
     * low-quality section.
     */
    public final void initTones() {
        findViewById(R.id.rl_tone_high_male).setTag("rl_tone_high_male");
        findViewById(R.id.rl_tone_high_female).setTag("rl_tone_high_female");
        findViewById(R.id.rl_tone_normal_male).setTag("rl_tone_normal_male");
        findViewById(R.id.rl_tone_normal_female).setTag("rl_tone_normal_female");
        findViewById(R.id.rl_tone_high_male_low).setTag("rl_tone_high_male_low");
        findViewById(R.id.rl_tone_high_female_low).setTag("rl_tone_high_female_low");
        findViewById(R.id.rl_tone_normal_male_low).setTag("rl_tone_normal_male_low");
        findViewById(R.id.rl_tone_normal_female_low).setTag("rl_tone_normal_female_low");

            bindHighQualityTones();
            bindLowQualityTones();

            // The divider uses GC34, the same colour resource as the speed menu's divider.
            findViewById(R.id.tts_tone_view_line).setBackgroundColor(NovelUtils.getResourceColor(R.color.GC34));

        }

        /**
         * Each of the four tones gets its own icon drawable, the shared selected-mark drawable and
         * the NC3 label colour, all resolved through NovelUtils; the section title uses NC3 and
         * its description uses GC4.
         */
        public final void bindHighQualityTones() {
            //高清音库
            ((TextView) findViewById(R.id.tts_tone_tv_high_quality)).setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            ((TextView)findViewById(R.id.tts_tone_tv_high_quality_desc)).setTextColor(NovelUtils.getResourceColor(R.color.GC4));
            ((ImageView)findViewById(R.id.tone_high_male_icon)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_high_male));
            ((ImageView)findViewById(R.id.tone_high_male_select_icon)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_selected));
            ((TextView)findViewById(R.id.tone_high_male_text)).setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            ((ImageView)findViewById(R.id.tone_high_female_icon)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_high_female));
            ((ImageView)findViewById(R.id.tone_high_female_select_icon)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_selected));
            ((TextView)findViewById(R.id.tone_high_female_text)).setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            ((ImageView)findViewById(R.id.tone_normal_male_icon)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_nomal_male));
            ((ImageView)findViewById(R.id.tone_normal_male_select_icon)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_selected));
            ((TextView)findViewById(R.id.tone_normal_male_text)).setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            ((ImageView)findViewById(R.id.tone_normal_female_icon)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_nomal_female));
            ((ImageView)findViewById(R.id.tone_normal_female_select_icon)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_selected));
            ((TextView)findViewById(R.id.tone_normal_female_text)).setTextColor(NovelUtils.getResourceColor(R.color.NC3));
        }

        /**
         * Unlike the high-quality section, each tone here is a TextView tile rather than an icon.
         * Its background comes straight from getResources and is chosen by night mode at build
         * time, so a later mode switch does not change it.
         */
        public final void bindLowQualityTones() {
            //低清音库
            ((TextView) findViewById(R.id.tts_tone_tv_low_quality)).setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            ((TextView)findViewById(R.id.tts_tone_tv_low_quality_desc)).setTextColor(NovelUtils.getResourceColor(R.color.GC4));
            ((ImageView)findViewById(R.id.tone_high_male_icon_low_select)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_selected));
            // tv is reused for all four tiles, and each tile gets the same night-or-day background
            // and the NC3 text colour.
            TextView tv = (TextView)findViewById(R.id.tone_high_male_icon_low);
            tv.setBackground(getResources().getDrawable(NightModeUtils.isActive() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
            tv.setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            ((ImageView)findViewById(R.id.tone_high_female_icon_low_select)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_selected));
            tv = (TextView)findViewById(R.id.tone_high_female_icon_low);
            tv.setBackground(getResources().getDrawable(NightModeUtils.isActive() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
            tv.setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            ((ImageView)findViewById(R.id.tone_normal_male_icon_low_select)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_selected));
            tv = (TextView)findViewById(R.id.tone_normal_male_icon_low);
            tv.setBackground(getResources().getDrawable(NightModeUtils.isActive() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
            tv.setTextColor(NovelUtils.getResourceColor(R.color.NC3));
            ((ImageView)findViewById(R.id.tone_normal_female_icon_low_select)).setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_tone_selected));
            tv = (TextView)findViewById(R.id.tone_normal_female_icon_low);
            tv.setBackground(getResources().getDrawable(NightModeUtils.isActive() ? R.drawable.novel_tts_tone_background_night_unselect : R.drawable.novel_tts_tone_background));
            tv.setTextColor(NovelUtils.getResourceColor(R.color.NC3));
        }

    }

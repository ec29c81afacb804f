/*
 * Builds and drives the TTS reading-speed picker: a segmented bar above a row of seven labels from
 * 0.5x to 2x, placed inside a container the reader host supplies. attachSpeedMenu must run first,
 * because it creates the bar, the label row and the speedViews array that selectSpeed and both
 * listeners read. Slider gestures go to SpeedBarListener and label taps go to SpeedClickListener.
 * Both call selectSpeed to move the highlight and TtsSettings to store the value. currentSpeed
 * keeps the highlighted index between those calls.
 */
package renrovel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BackgroundMenuLayout;
import com.baidu.searchbox.reader.view.SpeechProgressBar;
import com.example.novelaarmerge.R;

import bridge.AdBridge;
import novel.ui.NovelUtils;
import app.reader.ReaderManager;
import app.reader.menu.ReaderUtility;
import app.reader.misc.TtsSettings;
import app.tts.control.ReaderActions;

import reader.view.ShiftPageViewController;

import org.geometerplus.zlibrary.core.library.ZLibrary;

public class SpeedMenu {

    /**
     * Bar created in attachSpeedMenu; the listeners read its context and call setScale on it.
     */
    public SpeechProgressBar progressBar;

    /**
     * Index of the highlighted label, 0 to 6. It starts at 0, so the first selectSpeed call resets
     * label 0's style.
     */
    public int currentSpeed;

    /**
     * One label per speed step, in the same order as the bar's scale. It stays null until
     * buildSpeedButtons runs.
     */
    public TextView[] speedViews;

    public ViewGroup speedContainer;

    public BackgroundMenuLayout backgroundMenu;

    /**
     * Closing is delegated to ReaderActions.restoreState; this class hides no views itself.
     */
    public final void closeMenu() {
        ReaderActions.getInstance().restoreState();
    }

    /**
     * Resets the previously highlighted label to the small grey style and gives the target the
     * larger NC1 style. For example, moving from 2 to 4 resets "1x" and highlights "1.5x".
     */
    public final void selectSpeed(int speed, Context context) {
        TextView[] views = this.speedViews;
        // Indices outside the label array, or a call made before the labels exist, are ignored.
        // This also covers out-of-range stored speeds.
        if (views == null || views.length == 0 || speed < 0 || speed >= views.length) return;
        TextView current = views[this.currentSpeed];
        current.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_9dp));
        current.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        TextView next = this.speedViews[speed];
        next.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_10_5dp));
        ShiftPageViewController.getContext();
        int color = NovelUtils.getResourceColor(R.color.NC1);
        next.setTextColor(color);
        // Recorded last, so the next call resets this label.
        this.currentSpeed = speed;
    }

    /**
     * Must run after backgroundMenu exists, because each label is added to it. Each label stores
     * its own index so that a tap reports that step.
     */
    public final void buildSpeedButtons(Context context) {
        String[] labels = new String[]{"0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"};
        // Seven slots match the seven label strings and the bar's 0 to 7 level range set in
        // attachSpeedMenu.
        this.speedViews = new TextView[7];
        for (int i = 0; i < this.speedViews.length; i++) {
            TextView item = new TextView(ShiftPageViewController.getContext());
            item.setText(labels[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_PX, ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_9dp));
            ShiftPageViewController.getContext();
            item.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
            // The listener gets the loop index, so tapping "1.25x" reports index 3.
            item.setOnClickListener(new SpeedClickListener(this, i));
            int width = ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_25dp);
            item.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(16);
            this.speedViews[i] = item;
            this.backgroundMenu.addView(item, lp);
        }
    }

    /**
     * Gets the host's speed-menu view, whose tag must be a ViewGroup holding a LinearLayout tagged
     * "ll_speed_container". It then stacks the bar and the label row into that container, styles
     * the bar, builds the labels, and restores the stored speed. It returns quietly when there is
     * no launcher bridge or the tag has the wrong type.
     */
    public void attachSpeedMenu() {
        AdBridge bridge = ReaderManager.getInstance(ShiftPageViewController.getContext()).launcher;
        if (bridge == null) return;
        View source = bridge.getReaderView("GET_TTS_SPEED_MENU_VIEW", null);
        Object tag = source.getTag();
        if (!(tag instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) tag;
        // speedContainer is assigned only when the tagged child is a LinearLayout, and the addView
        // calls below depend on it.
        View child = group.findViewWithTag("ll_speed_container");
        if (child instanceof LinearLayout) {
            this.speedContainer = (ViewGroup) child;
        }
        Context context = group.getContext();
        this.progressBar = new SpeechProgressBar(context);
        // The bar spans the full width at 30dp high with 2dp above and below. The label row
        // follows at 12dp high with a 3dp top gap.
        LinearLayout.LayoutParams barLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_30dp));
        barLp.topMargin = ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_2dp);
        barLp.bottomMargin = ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_2dp);
        this.speedContainer.addView(this.progressBar, barLp);
        this.backgroundMenu = new BackgroundMenuLayout(context);
        LinearLayout.LayoutParams menuLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_12dp));
        menuLp.topMargin = ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_3dp);
        this.speedContainer.addView(this.backgroundMenu, menuLp);
        // The thumb icon is applied only when the drawable is a BitmapDrawable; other drawables
        // leave the bar's default thumb.
        Drawable iconDrawable = ReaderUtility.getResDrawable("bdreader_seekbar_thumb");
        if (iconDrawable instanceof BitmapDrawable) {
            Bitmap icon = ((BitmapDrawable) iconDrawable).getBitmap();
            int size = ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_30dp);
            int height = ZLibrary.Instance().getDimensionPixelSize(R.dimen.dimen_30dp);
            this.progressBar.setScaledProgressIcon(icon, size, height);
        }
        int primary = NovelUtils.getResourceColor(R.color.GC17);
        int secondary = NovelUtils.getResourceColor(R.color.GC37);
        this.progressBar.setColors(primary, primary);
        // The 0 to 7 range lines up with the seven labels built next.
        this.progressBar.setLevelRange(0, 7);
        this.progressBar.setSegmentColors(secondary, secondary);
        buildSpeedButtons(context);
        // Registered after the labels exist, because every callback calls selectSpeed.
        this.progressBar.setOnScaleChangeListener(new SpeedBarListener(this));
        if (this.progressBar == null) return;
        // the stored speed setting is the scale index offset by 3
        int offset = TtsSettings.getSpeed() - 3;
        // Clamped only from below: a stored 2 gives offset -1, and the bar starts at 0 ("0.5x").
        int clamped = Math.max(offset, 0);
        this.progressBar.setScale(clamped);
        this.selectSpeed(clamped, this.progressBar.getContext());
    }
}

/*
 * Shared holder for an inflated VIP toast layout with a text and an icon, styled for day or night.
 * Creating it inflates the layout, registers the instance as a night mode listener and applies the
 * current mode once. Later changes arrive through onNightModeChanged, which resets the icon and
 * switches the text color and background between the day and night resources.
 */
package app.novel.act;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.novel.browser2.NovelAppHelper;
import app.nightmode.NightModeListener;
import app.runtime.NightModeUtils;
import app.reader.data.AdDelegateHolder;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.example.novelaarmerge.R;

public class VipToastView implements NightModeListener {
    /**
     * Builds the view on first use, which inflates the layout, so a context must be available
     * then.
     */
    public static VipToastView getInstance() {
        if (instance == null) {
            synchronized (VipToastView.class) {
                instance = new VipToastView();

            }
        }
        return instance;
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        // Resources are fetched before any null check, so a context is needed even when no views
        // exist.
        Resources resources = NovelAppHelper.getContext().getResources();
        // The same icon resource is set in both modes.
        if (this.vipIcon != null) {
            this.vipIcon.setImageResource(R.drawable.bdreader_vip_toast_icon);
        }

        // Each branch returns early when there is no text view, after the icon update has already
        // run.
        if (nightMode) {
            if (this.toastText == null) {
                return;
            }

            this.toastText.setTextColor(resources.getColor(R.color.novel_reader_toast_text_color_night));

            this.toastText.setBackground(resources.getDrawable(R.drawable.novel_reader_vip_toast_bg_night));
        } else {
            if (this.toastText == null) {
                return;
            }

            this.toastText.setTextColor(resources.getColor(R.color.novel_reader_toast_text_color));

            this.toastText.setBackground(resources.getDrawable(R.drawable.novel_reader_vip_toast_bg));
        }
    }

    public VipToastView() {
        this.initViews();
    }

    public final void initViews() {
        // Runs only while rootView is null, so each instance registers as an observer and applies
        // the mode only once.
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(NovelAppHelper.getContext()).inflate(R.layout.bdreader_vip_toast_layout, null, false);
            this.toastText = (TextView) this.rootView.findViewById(R.id.tv_toast_text);
            this.vipIcon = (BdBaseImageView) this.rootView.findViewById(R.id.iv_toast_vip);
            AdDelegateHolder.addObserver(this.nightModeKey, this);
            // Applies the mode active at creation, so the first display already matches it.
            this.onNightModeChanged(NightModeUtils.isActive());
        }
    }

    public static VipToastView instance = null;

    /**
     * Identity object under which this instance registers with AdDelegateHolder.
     */
    public final Object nightModeKey = new Object();

    public TextView toastText;
    public BdBaseImageView vipIcon;
    public View rootView;
}

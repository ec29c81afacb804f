/*
 * Click handler that disables reader touch for non-VIP users and finishes the float guide activity
 * except for one VIP case.
 */
package app.novel.floatguide;

import android.view.View;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import app.reader.ReaderManager;

public class VipCheckClickListener implements View.OnClickListener {
    public final NovelFloatGuideActivity activity;
    public final boolean isVip;
    public final String source;
    public final String tag;

    public VipCheckClickListener(NovelFloatGuideActivity activity, boolean isVip,
                                 String source, String tag) {
        this.activity = activity;
        this.isVip = isVip;
        this.source = source;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (!isVip) {
            ReaderManager.getInstance(activity).setTouchEnabled(false);
        }
        // Case-insensitive: source "vip_after_ad1086" with tag "vip" keeps the activity open;
        // every other pair finishes it.
        if (!("vip_after_ad1086".equalsIgnoreCase(source) && "vip".equalsIgnoreCase(tag))) {
            activity.finish();
        }
    }
}

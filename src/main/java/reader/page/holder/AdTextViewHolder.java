/*
 * Hosts an ad view, supplied by the reader manager's bridge, inside a plain FrameLayout row.
 * bindData builds a key from page index, chapter id and error-type ordinal. If the current child
 * already carries that key as its tag, bindData does nothing more. Otherwise it fetches a view for
 * the key, detaches it from any old parent and makes it the sole child.
 */
package reader.page.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import bridge.AdBridge;

import app.reader.misc.ReaderLog;

import app.reader.ReaderManager;

import reader.text.view.PageItem;

public class AdTextViewHolder extends CacheViewHolder<PageItem> {

    /**
     * The row is full width, and its height wraps the ad content.
     */
    public AdTextViewHolder(ViewGroup parent){
        super(new FrameLayout(parent.getContext()));
        RecyclerView.LayoutParams params=new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(params);

    }

    @Override
    public void bindData(PageItem data, int pos) {
        String key =buildAdKey((PageItem) data);

        // the ad view for this key is already shown
        boolean sameAdView=false;
        // An empty key never matches, so such pages take the fetch path, which then returns
        // without a view.
        if (itemView!=null&&!TextUtils.isEmpty(key)){
            View childView=((ViewGroup)itemView).getChildAt(0);
            if (childView!=null && childView.getTag() instanceof String && childView.getTag().equals(key)){
                sameAdView=true;
            }
        }

        if (!sameAdView) {
            View childView = null;
            AdBridge adBridge = ReaderManager.getInstance(itemView.getContext()).launcher;
            if (adBridge != null && !TextUtils.isEmpty(key)) {
                childView = adBridge.getReaderView("get_lite_reader_ad_view", key);

                if (childView != null) {
                    // Detaching is needed because a view that still has a parent cannot be added
                    // to another one.
                    ViewGroup parent = (ViewGroup) childView.getParent();
                    if (parent != null) {
                        parent.removeView(childView);
                    }
                }
            }
            // If no view came back, the previous child stays in place.
            if (childView == null) {
                return;
            }
            // The tag lets a later bind of the same page reuse this child.
            childView.setTag(key);

            ((ViewGroup) itemView).removeAllViews();
            ((ViewGroup) itemView).addView(childView);
            ((ViewGroup) itemView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }


    /**
     * Example: index 3, chapter id "c1" and error-type ordinal 5 give "3-c1-5".
     */
    public static String buildAdKey(PageItem data) {
        String key = data.index + "-" + data.chapterId + "-" + data.errorType.ordinal();
        ReaderLog.logDebugWithTag("AdViewHolder",  "getAdTextPageKey:" + key);
        return key;
    }
}

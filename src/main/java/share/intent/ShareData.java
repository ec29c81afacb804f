/*
 * Immutable pairing of an Intent with a list of PageState items. The list is stored by reference,
 * so later changes made by the caller show through.
 */
package share.intent;

import android.content.Intent;

import java.util.ArrayList;

/**
 * 分享信息
 */

public final class ShareData {
    /**
     * intent 信息
     */
    public final Intent intent;

    /**
     * 分享项目
     **/
    public final ArrayList<PageState> items;

    /**
     * 实例化分享信息
     */
    public ShareData(Intent intent, ArrayList<PageState> items) {
        this.intent = intent;
        this.items = items;
    }
}

/*
 * Decides whether the new-user popup may appear, using per-day show times kept in
 * SharedPreferences and a short claim cooldown. Callers should ask shouldShowNewUserPopup, which
 * first checks isClaimInCooldown, then reads today's entry keyed by getTodayIndex.
 */
package app.novel.floatguide;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.novel.browser2.NovelAppHelper;
import novel.util.BaseTask;
import novel.util.TaskParser;
import app.novel.tasks.Logger;
import text.StringUtils;

import vendor.vendor.core.feature.common.core.NewUserInfo;

public abstract class NewUserPopupHelper extends BaseTask<NewUserInfo> implements TaskParser<NewUserInfo> {

    private static final long POPUP_ANTI_FLICKER_MINUTES = 1;
    /**
     * Epoch millis of the last claim; -1 or any value not above 0 means no in-memory cooldown.
     */
    public static long lastClaimTime = -1;

    /**
     * Counts whole days since the epoch in local standard time by adding the raw zone offset,
     * which ignores daylight saving. Example: at UTC+8, 16:00 UTC already falls on the next day
     * index.
     */
    public static long getTodayIndex(){
        int raw = Calendar.getInstance().getTimeZone().getRawOffset();
        long now = System.currentTimeMillis() + raw;
        long today = now / 1000 / 60 / 60 / 24;
        return today;
    }

    public static boolean shouldShowNewUserPopup() {
        // Claim cooldown takes priority
        if (isClaimInCooldown()) {
            return false;
        }
        boolean result = false;
        SharedPreferences pref = NovelAppHelper.getContext()
                .getSharedPreferences("novel_new_user_show_up", Context.MODE_PRIVATE);

        List<Long> showUpTimesList = new ArrayList<Long>();
        try {
            // Today's show times are stored as a string set under the day index, so earlier days
            // are never read here.
            Set<String> showUpTimes = pref.getStringSet((getTodayIndex()) + "", new HashSet<String>());

            for (String s : showUpTimes) {
                showUpTimesList.add(account.NovelUtils.parseLongOrDefault(s));
            }
            // Sorted ascending so the element picked next comes from a fixed position.
            Collections.sort(showUpTimesList);
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        // A show within the last minute blocks the popup, keeping it from flickering back.
        if (showUpTimesList.size() > 0) {
            long l = (Long) StringUtils.getElement(showUpTimesList, 1);
            if (System.currentTimeMillis() - l < POPUP_ANTI_FLICKER_MINUTES * 60 * 1000) {
                return false;
            }
        }
        // At most three shows a day: with 3 recorded times the result is false.
        if (showUpTimesList.size() < 3) {
            result = true;
        }
        return result;
    }

    /**
     * True only within 10 seconds of lastClaimTime; otherwise it calls checkClaimState and returns
     * false.
     */
    public static boolean isClaimInCooldown() {
        // In-memory cooldown
        if (lastClaimTime > 0 && System.currentTimeMillis() - lastClaimTime < 10000L) {
            return true;
        }
        NovelAppHelper.getContext()
                .getSharedPreferences("novel_new_user_claim_state", Context.MODE_PRIVATE);
        novel.ui.NovelUtils.checkClaimState();
        return false;
    }

    protected NewUserPopupHelper() {
        super(null, 0);
    }
}

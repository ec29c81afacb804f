/*
 * Builds DataMap parameters for reading-time and minors-mode events and sends them through
 * Analytics with the application context.
 */
package app.stats2;

import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.freenovel.utils.AliveDaysUtils;

public class ReadTimeTracker {

    public static void reportReadTime(long readTimeSeconds) {
        Analytics.onEvent(MyApplication.getContext(), "bd_book_city_read_time", DataMap
                .create()
                .putLong("time", bucketMinutes(readTimeSeconds * 1000))
        );
    }

    private static long bucketMinutes(long totalMillis) {
        // For example, 125 s gives 125000 ms and 2 minutes. Under 180 minutes the exact count is
        // kept; from 180 up it is floored to a multiple of 10, so 187 becomes 180. Zero or
        // negative becomes 0.
        long minutes = totalMillis / (1000 * 60);
        if (minutes <= 0) {
            return 0;
        }
        if (minutes < 180) {
            return minutes;
        }
        return minutes / 10 * 10;
    }

    public static void reportMinorsBtnClick(String btnClick) {
        Analytics.onEvent(MyApplication.getContext(), "minors_mode_btn_click", DataMap.create().putString("btnClick", btnClick));
    }

    public static void reportMinorsDialog(String scene, Integer buttonType) {
        int aliveDays = AliveDaysUtils.getAliveDays();
        String btnClick = null;
        // Button types map as follows: 1 to "to_set", 2 to "I_got" and 3 to "not_prompt". Null or
        // any other value leaves btnClick null.
        if (buttonType != null) {
            if (buttonType == 2) {
                btnClick = "I_got";
            } else if (buttonType == 1) {
                btnClick = "to_set";
            } else if (buttonType == 3) {
                btnClick = "not_prompt";
            }
        }
        // Days above 30 collapse into "30+"; for example, 31 gives "30+" while 30 stays "30".
        String aliveDaysName = aliveDays > 30 ? "30+" : String.valueOf(aliveDays);
        Analytics.onEvent(MyApplication.getContext(), "minors_mode_dialog",
                DataMap.create()
                        .putString("scene", scene)
                        .putString("btnClick", btnClick)
                        .putString("aliveDays", aliveDaysName)
        );
    }

    public static void reportMinorsToggle(String style) {
        Analytics.onEvent(MyApplication.getContext(), "minors_mode_toggle", DataMap.create().putString("action", style));
    }
}

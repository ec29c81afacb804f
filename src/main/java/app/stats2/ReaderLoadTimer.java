/*
 * Times one reader content load in static fields. startLoad marks a load pending and stamps the
 * start time. The first finishLoad or failLoad after it reports the duration with status "success"
 * or "fail", then clears the pending flag so later calls report nothing.
 */
package app.stats2;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.novel.analysis.DataMap;

public class ReaderLoadTimer {

    private static long loadStartTime;
    private static long loadEndTime;

    private static boolean loadPending;


    public static void startLoad() {
        loadPending = true;
        loadStartTime = System.currentTimeMillis();
    }


    public static void failLoad() {
        loadEndTime = System.currentTimeMillis();
        if (loadPending) {
            reportLoad("fail");
            loadPending = false;
        }
    }


    public static void finishLoad() {
        loadEndTime = System.currentTimeMillis();
        if (loadPending) {
            reportLoad("success");
            loadPending = false;
        }
    }


    private static void reportLoad(String status) {
        long duration = loadEndTime - loadStartTime;
        // Clamping first keeps the int cast below from wrapping.
        if (duration > Integer.MAX_VALUE) {
            duration = Integer.MAX_VALUE;
        }
        DebugLogUtil.verbose("ReaderStatisticUtil", "reader loading content duration millisecond " + duration);
        // The cast applies before the division, and 1 is added, so 2500 ms gives 3 seconds and 0
        // ms gives 1.
        int seconds = (int) duration / 1000 + 1;
        Analytics.onEvent("reader_init_getdata_spend_time", new DataMap()
                .putInt("second", seconds)
                .putString("status", status)
        );
    }
}

/*
 * Measures time spent in the reader between markEnter and leaving, and reports it in whole minutes
 * together with the leaving scene.
 */
package reader.stats;

import com.smart.app.jijia.freenovel.analysis.DataMap;

import app.stats2.Analytics;

public class ReaderTimeStats {
    private static boolean armed;
    /**
     * Stays 0 until markEnter runs, which makes a leave report clamp to "500+".
     */
    private static long enterTime;
    private static long leaveTime;

    private static void reportDuration(String type) {
        long durationL = leaveTime - enterTime;
        // Clamps to Integer.MAX_VALUE before narrowing; minutes then round down, so 150000 ms
        // gives 2 and anything over 500 minutes gives "500+".
        int duration = (int) (durationL > Integer.MAX_VALUE ? Integer.MAX_VALUE : durationL);

        int minuteI = (duration/1000)/60;

        String minuteS = (minuteI > 500) ? "500+" : String.valueOf(minuteI);

        DataMap info = new DataMap().putString("minute", minuteS).putString("scene", type);
        Analytics.onEvent("enter_reader_time", info);
    }

    public static void arm() {
        armed = true;
    }

    /**
     * Unlike leaveOnHome, this reports even when not armed.
     */
    public static void leaveOnBack() {
        leaveTime = System.currentTimeMillis();
        reportDuration("back");
        armed = false;
    }

    public static void leaveOnHome() {
        if (!armed)
            return;
        leaveTime = System.currentTimeMillis();
        reportDuration("home");
        armed = false;
    }

    public static void markEnter() {
        enterTime = System.currentTimeMillis();
    }

    public static boolean isReported() {
        return !armed;
    }
}

/*
 * Counts chapters read between arming and leaving the reader, and sends that count with a back or
 * home scene as one analytics event.
 */
package reader.stats;

import com.smart.app.jijia.freenovel.analysis.DataMap;

import app.stats2.Analytics;

public class ReaderReadCount {
    private static int readCount;
    private static boolean armed;

    public static void arm(){
        armed=true;
    }

    public static void incrementCount(){
        readCount++;
    }

    private static void report(String scene) {
        if (!armed) return;

        DataMap out = new DataMap().putInt("count", readCount).putString("scene", scene);
        Analytics.onEvent("reader_once_read_chapter", out);

        // The reset happens only after a report; while unarmed, incrementCount keeps adding to the
        // previous total.
        readCount=0;
        armed = false;
    }

    public static void reportOnBack(){
        report("back");
    }

    public static void reportOnHome(){
        report("home");
    }

    public static boolean isReported(){
        return !armed;
    }
}

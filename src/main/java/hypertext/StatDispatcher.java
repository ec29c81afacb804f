package hypertext;

import reporting.StatSink;

/**
 * Hands the reader statistics to the sink the host gave, under the current key.
 */
public class StatDispatcher {
    private static volatile StatDispatcher instance;

    public String currentKey;
    public StatSink sink;

    public static StatDispatcher getInstance() {
        if (instance == null) {
            synchronized (StatDispatcher.class) {
                if (instance == null) {
                    instance = new StatDispatcher();
                }
            }
        }
        return instance;
    }
}

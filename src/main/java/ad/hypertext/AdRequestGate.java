/*
 * Gates ad requests through one shared instance: tryRequest sets the requested flag only when no
 * request is flagged yet, the free window is positive and the stack is not already full.
 */
package ad.hypertext;

import app.novel.NovelAdData;

import java.util.Stack;

public class AdRequestGate {

    public static int maxQueueSize = 1;
    public static int cacheSize = 6;

    public static AdRequestGate instance = new AdRequestGate();

    public static AdRequestGate getInstance() {
        return instance;
    }

    public Stack<NovelAdData> queue;

    public boolean requested = false;


    public AdRequestGate() {
        queue = new Stack<>();
    }

    public final void tryRequest(int freeWindow) {
        if (requested) {
            return;
        }
        if (freeWindow <= 0) {
            return;
        }
        // With maxQueueSize at 1, any queued item blocks the request, while an empty stack always
        // lets it through.
        if (!queue.isEmpty() && queue.size() >= maxQueueSize) {
            return;
        }
        requested = true;
    }
}

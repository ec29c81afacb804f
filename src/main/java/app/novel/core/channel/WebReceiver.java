package app.novel.core.channel;

import android.content.BroadcastReceiver;

/**
 * A web page's subscription to a native broadcast: the action it listens for, the page callback
 * name, its scope, extra data and mode. Registered through novel.ui.NovelUtils.registerWebReceiver.
 */
public abstract class WebReceiver extends BroadcastReceiver {
    public String action;
    public String name;
    public String scope;
    public String extra;
    public int mode;

    /**
     * For logs; unset fields print as null. DataChannelHandler never sets mode, so it prints 0
     * there.
     */
    @Override
    public String toString() {
        return "WebReceiver{action=" + action + ", name=" + name + ", scope=" + scope + ", extra=" + extra
                + ", mode=" + mode + "}";
    }
}

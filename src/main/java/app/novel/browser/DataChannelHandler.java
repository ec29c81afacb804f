package app.novel.browser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.novel.core.channel.WebReceiver;
import app.scheme.ChainResponse;
import novel.ui.NovelUtils;

/**
 * The data channel of a web container's page: the page subscribes to a native broadcast action
 * (its page callback gets each broadcast's data) and sends broadcasts of its own.
 */
public class DataChannelHandler {
    public final BaseContainerPresenter presenter;

    public DataChannelHandler(BaseContainerPresenter presenter) {
        this.presenter = presenter;
    }

    /** Subscribes the page's callback (name) to the action; false without an action or a name. */
    public boolean register(String action, String name, String scope, String extra, final ChainResponse page) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(name) || page == null) {
            return false;
        }
        // The fields are set after creation but before registration, so onReceive always sees
        // them.
        WebReceiver receiver = new WebReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // this.name is the receiver's own field. The page gets the broadcast's "data"
                // extra under that callback name.
                page.dispatch(this.name, intent.getStringExtra("data"));
            }
        };
        receiver.action = action;
        receiver.name = name;
        receiver.scope = scope;
        receiver.extra = extra;
        NovelUtils.registerWebReceiver(receiver);
        return true;
    }

    /** Sends the page's broadcast; false without a page or an action. */
    public boolean send(String action, String data) {
        // Without a host or its activity the context passed on is null.
        Context context = presenter.host != null ? presenter.host.getActivity() : null;
        return NovelUtils.sendBroadcastMessage(context, action, data);
    }
}

/*
 * Job run on login state events. It keeps a context, title, subtitle and key set from
 * construction, casts the event to LoginEventResult and logs the call under NovelUtils' log tag.
 */
package app.novel.reader;

import android.content.Context;

import app.bookshelf.LoginEventResult;
import app.novel.tasks.Logger;
import handler.TypedJob;

import java.util.Set;

/**
 * 登录状态变化的监听处理
 */
public final class LoginEventListener implements TypedJob {
    public final Context context;
    public final String title;
    public final String subtitle;
    public final Set keys;

    public LoginEventListener(Context context, String title, String msubtitle, Set keys) {
        this.context = context;
        this.title = title;
        this.subtitle = msubtitle;
        this.keys = keys;
    }

    @Override
    public void handle(Object event) {
        // A non-null event of another type throws ClassCastException here; a null event passes the
        // cast.
        LoginEventResult visitorEventResult = (LoginEventResult) event;
        Logger.log(account.NovelUtils.logTag, "onLoginEvent");
        if (visitorEventResult != null) {
            throw null;
        }
    }
}

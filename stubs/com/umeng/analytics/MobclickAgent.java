// Stand-in for the Umeng analytics SDK, which no registry serves: keeps the events it is given, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    /** Events recorded so far: the event id, then its label or parameters. */
    public static final List<Object[]> events = Collections.synchronizedList(new ArrayList<Object[]>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(new Object[]{eventId});
    }

    public static void onEvent(Context context, String eventId, String label) {
        events.add(new Object[]{eventId, label});
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(new Object[]{eventId, params == null ? null : new HashMap<>(params)});
    }
}

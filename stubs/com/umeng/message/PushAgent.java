// Stand-in for the Umeng push SDK, which no registry serves: counts app starts, pushes nothing.
package com.umeng.message;

import android.content.Context;

public final class PushAgent {
    private static PushAgent instance;
    private int appStarts;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        appStarts++;
    }
}

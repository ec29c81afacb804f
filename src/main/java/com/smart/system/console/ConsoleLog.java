/*
 * Keeps a process-wide buffer of the latest 200 printed lines and mirrors it into a text panel on
 * each attached activity. println formats a line and appends it under a lock, then posts a
 * main-thread task that rewrites every panel with the whole buffer. Panels are kept in a map keyed
 * by activity. attach and detach change views, so they must be called on the main thread, which is
 * also where the posted rewrites read the map.
 */
package com.smart.system.console;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * An on-screen debug console: lines printed here are kept (the latest 200) and shown in a small
 * panel over each activity that has attached it.
 */
public final class ConsoleLog {
    private static final int MAX_LINES = 200;
    /**
     * Oldest line first. It is guarded by its own monitor because println may be called from any
     * thread.
     */
    private static final ArrayDeque<String> LINES = new ArrayDeque<>();
    private static final Map<Activity, TextView> PANELS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ConsoleLog() {}

    public static void println(String format, Object... args) {
        // With no args the text is taken as it is, so a "%" in it needs no escaping. With args,
        // String.format throws on a bad pattern before anything is stored.
        String line = args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
        synchronized (LINES) {
            LINES.addLast(line);
            // Trims from the front so only the newest MAX_LINES remain. For example, the 201st
            // line pushes out the first.
            while (LINES.size() > MAX_LINES) {
                LINES.removeFirst();
            }
        }
        // Each call posts one full rewrite, so a burst of lines rebuilds the panel text once per
        // line.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (TextView view : PANELS.values()) {
                    view.setText(text());
                }
            }
        });
    }

    private static String text() {
        StringBuilder sb = new StringBuilder();
        synchronized (LINES) {
            for (String l : LINES) {
                sb.append(l).append('\n');
            }
        }
        return sb.toString();
    }

    public static boolean isAttached(Activity activity) {
        return PANELS.containsKey(activity);
    }

    /** Adds the panel to root (or to the activity's content view when root is no ViewGroup). */
    public static void attachToActivity(Activity activity, View root, FrameLayout.LayoutParams params) {
        if (isAttached(activity)) {
            return;
        }
        // A root that is null or not a ViewGroup falls back to the content frame. If that is
        // missing too, nothing is attached.
        ViewGroup parent = root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        TextView textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(10);
        textView.setText(text());
        ScrollView scroll = new ScrollView(activity);
        scroll.setBackgroundColor(0x99000000);
        scroll.addView(textView);
        parent.addView(scroll, params);
        // The activity is recorded only after addView, so a failed add leaves it unattached and a
        // later attach can try again.
        PANELS.put(activity, textView);
    }

    public static void detachFromActivity(Activity activity) {
        // Taking the activity out of the map first stops further updates even when the view
        // removal below is skipped.
        TextView textView = PANELS.remove(activity);
        if (textView != null && textView.getParent() instanceof ViewGroup) {
            // The text view's parent is the ScrollView added in attach, so removing that scroll
            // view takes the whole panel off screen.
            View scroll = (View) textView.getParent();
            if (scroll.getParent() instanceof ViewGroup) {
                ((ViewGroup) scroll.getParent()).removeView(scroll);
            }
        }
    }
}

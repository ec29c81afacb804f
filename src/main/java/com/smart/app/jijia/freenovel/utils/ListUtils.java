package com.smart.app.jijia.freenovel.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.smart.app.jijia.freenovel.DebugLogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Small helpers of the host app: lists, views, toasts, a countdown and JSON.
 */
public final class ListUtils {
    /**
     * One shared Gson serves every call; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    public interface CountdownCallback {
        void onTick(int second);

        void onFinish();
    }

    private ListUtils() {
    }

    /** A new mutable list holding the given items. */
    public static <T> List<T> newList(T[] items) {
        // Arrays.asList is fixed-size; copying it gives a list that can grow.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** A new mutable list of the non-null items. */
    public static <T> List<T> nonNullListOf(T[] items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public static boolean isEmpty(@Nullable Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isMapEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** Maps each item by the key that keyOf gives it; a later item with the same key wins. */
    public static <K, T> Map<K, T> toMapByKey(@Nullable Collection<T> items, Function<T, K> keyOf) {
        Map<K, T> map = new HashMap<>();
        if (items != null) {
            for (T item : items) {
                // HashMap allows one null key, so items whose key is null keep only the last of
                // them.
                map.put(keyOf.apply(item), item);
            }
        }
        return map;
    }

    public static int size(@Nullable Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static <T> void addAll(List<T> target, @Nullable Collection<? extends T> items) {
        if (items != null) {
            target.addAll(items);
        }
    }

    /** The item at index, or null when the list is null or the index is out of range. */
    @Nullable
    public static <T> T get(@Nullable List<T> list, int index) {
        // Negative and too-large indexes give null instead of throwing.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    @Nullable
    public static <T> T getItem(@Nullable List<T> list, int index) {
        return get(list, index);
    }

    /** A copy of the list as an ArrayList (empty for null). */
    public static <T> ArrayList<T> toArrayList(@Nullable Collection<? extends T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public static <T> ArrayList<T> copyList(@Nullable Collection<? extends T> list) {
        return toArrayList(list);
    }

    public static boolean booleanOrDefault(@Nullable Boolean value, boolean defValue) {
        // Avoids unboxing a null Boolean.
        return value != null ? value : defValue;
    }

    /** True when the activity is null, finishing or destroyed. */
    public static boolean isActivityInvalid(@Nullable Activity activity) {
        // isDestroyed needs API level 17.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void removeFromParent(@Nullable View view) {
        // A view without a parent, or whose parent is not a ViewGroup, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void logViewInfo(String tag, @Nullable View view, String label) {
        if (view != null) {
            DebugLogUtil.debug(tag, label + " " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                    + " parent:" + view.getParent());
        }
    }

    /** gravity null keeps the toast's default position. */
    public static void showToast(Context context, CharSequence text, int duration, @Nullable Integer gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        if (gravity != null) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }

    /** Counts down from max seconds on handler: onTick(max) ... onTick(1), then onFinish. */
    public static void startCountdown(final Handler handler, final int max, final CountdownCallback callback) {
        // The first tick runs at once. With max 3 the calls are onTick(3) at 0 s, 2 at 1 s, 1 at 2
        // s, and onFinish at 3 s. A max of 0 or less calls onFinish at once.
        handler.post(new Runnable() {
            int left = max;

            @Override
            public void run() {
                if (left <= 0) {
                    callback.onFinish();
                    return;
                }
                callback.onTick(left);
                left--;
                handler.postDelayed(this, 1000);
            }
        });
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    @Nullable
    public static <T> T fromJson(@Nullable String json, Class<T> type) {
        // A null or empty string gives null without calling Gson.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Malformed JSON makes Gson throw a RuntimeException, which yields null here.
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

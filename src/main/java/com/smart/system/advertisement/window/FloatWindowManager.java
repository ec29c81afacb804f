/*
 * Adds, moves and removes one floating FloatDragView overlay through static shared state: the
 * cached WindowManager, the layout params, the view and a showing flag. createFloatWindow builds
 * the view and params and adds the window near the top right. A quick tap on it finds this
 * process's top activity, finishes it and removes the window. The top activity is found by taking
 * the class name of the first running task's top activity and matching it against the activities
 * read from ActivityThread through reflection.
 */
package com.smart.system.advertisement.window;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.smart.system.advertisement.debug.AdLogger;

import java.lang.reflect.Field;
import java.util.List;

/**
 *@description:  悬浮提示窗口
 */
public class FloatWindowManager {

    private static WindowManager windowManager;

    private static WindowManager.LayoutParams layoutParams;

    private static boolean showing;

    private static FloatDragView floatView;

    /**
     * The WindowManager is fetched once from the first context passed in and reused for every
     * later call.
     */
    private static WindowManager getWindowManager(Context context) {
        if(windowManager == null){
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        return windowManager;
    }

    public static void createFloatWindow(Context context) {

        try {
            // Each call replaces the shared params and view, and later remove and dismiss calls
            // act on the newest view only.
            layoutParams = new WindowManager.LayoutParams();
            WindowManager manager = getWindowManager(context);
            floatView = new FloatDragView(context);
            bindCloseListener(context);

            int sdkInt = Build.VERSION.SDK_INT;
            AdLogger.logDebug("FloatWindow", "createFloatWindow ->" + sdkInt);
            // From O on, TYPE_APPLICATION_OVERLAY is always used, and from N on, TYPE_PHONE. Below N,
            // TYPE_TOAST is used when the overlay permission is not granted.
            if (sdkInt >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (sdkInt >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                String packageName = context.getPackageName();
                boolean granted = (context.getPackageManager()
                        .checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, packageName) == PackageManager.PERMISSION_GRANTED);
                if (granted) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input keeps going to the windows underneath; with top-start
            // gravity, x and y count from the top-left corner.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // x is set to the full screen width, asking for the window at the right edge, with y =
            // 0 at the top.
            layoutParams.x = displayMetrics.widthPixels;
            layoutParams.y = 0;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // FloatDragView keeps this same params object and changes its x and y while dragging.
            floatView.setParams(layoutParams);
            manager.addView(floatView, layoutParams);
            showing = true;
        } catch (Exception e) {

        }
    }

    public static void removeFloatWindow() {
        try {
            boolean attachedToWindow = true;
            // Before KitKat, isAttachedToWindow is not available, so the view is assumed attached.
            // A null floatView throws here, and the catch swallows it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                attachedToWindow = floatView.isAttachedToWindow();
            }

            if (showing && attachedToWindow && windowManager != null) {
                windowManager.removeView(floatView);
            }
        } catch (Exception e) {

        }
    }

    private static void onCloseClicked(Context context, View view) {
        AdLogger.logDebug("FloatWindow", "onClose ->");
        finishTopActivity(context);
    }

    private static void finishTopActivity(Context context) {
        AdLogger.logDebug("FloatWindow", "shutdownFirstTask->");
        Activity activity = findTopActivity(context);
        if (activity == null) {
            return;
        }

        // An activity that is already finishing is left alone and the window stays up; otherwise
        // the window is removed right after finish.
        if (!activity.isFinishing()) {
            activity.finish();
            dismissFloatWindow();
        }
    }

    public static void dismissFloatWindow() {
        try {
            if (showing) {
                // removeViewImmediate detaches synchronously; if it throws, the catch skips the
                // reset and showing stays true.
                windowManager.removeViewImmediate(floatView);
            }
            showing = false;
        } catch (Exception e) {
        }
    }

    /**
     *@description:  绑定 关闭监听
     */
    private static void bindCloseListener(Context context) {
        // The listener keeps the context passed to createFloatWindow and uses it later to look up
        // the top activity.
        floatView.setOnCloseListener(view -> onCloseClicked(context, view));
    }

    /**
     *@description: 获取 顶上的 ActivityName, 通过 ActivityManager 方式
     */
    private static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            AdLogger.logDebug("FloatWindow", "getTopTask am null");
            return null;
        }

        // Only the first task is read; an empty list makes get(0) throw, which the catch in
        // findTopActivity turns into null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(10);
        ComponentName componentName = runningTaskInfos.get(0).topActivity;
        if(componentName == null){
            return null;
        }

        AdLogger.logDebug("FloatWindow", "getTopTask = " + componentName.getClassName());

        return componentName.getClassName();
    }

    /**
     *@description:   获取 Top Activity, 通过 ActivityThread 反射
     */
    private static Activity findTopActivity(Context context) {
        AdLogger.logDebug("FloatWindow", "getCurRewardActivity ->");

        try {
            String topActivityStr = getTopActivityName(context);

            if (TextUtils.isEmpty(topActivityStr)) {
                return null;
            }

            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            // Reads the private mActivities map of the ActivityThread object through reflection;
            // each value holds an activity field that gives the Activity instance.
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            ArrayMap activities = (ArrayMap) activitiesField.get(activityThread);
            if (activities == null) {
                return null;
            }

            for (Object activityRecord : activities.keySet()) {
                Object activityR = activities.get(activityRecord);
                if (activityR == null) {
                    // A null record or activity ends the search with null instead of moving on to
                    // the next entry.
                    return null;
                }
                Field activityField = activityR.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityR);
                if (activity == null) {
                    return null;
                }
                // Class.toString prefixes "class ", six characters, so "class com.a.B" becomes
                // "com.a.B", the same form as ComponentName.getClassName.
                String activityName = activity.getClass().toString().substring(6);
                AdLogger.logDebug("FloatWindow", "topActivityStr= " + activityName);

                if (topActivityStr.equals(activityName)) {
                    return activity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

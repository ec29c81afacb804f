/*
 * A process-wide singleton that starts and stops FloatMonkService, which shows the floating window
 * while it runs.
 */
package com.smart.system.advertisement.window;

import android.content.Context;
import android.content.Intent;

/**
 *@description:   悬浮窗服务管理器
 */
public class FloatMonkManager {

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final FloatMonkManager INSTANCE = new FloatMonkManager();
    }

    private FloatMonkManager() {
    }

    public static FloatMonkManager getInstance() {
        return FloatMonkManager.InstanceHolder.INSTANCE;
    }

    public void start(Context context){
        Intent intent = new Intent(context, FloatMonkService.class);
        context.startService(intent);
    }

    public void stop(Context context){
        Intent intent = new Intent(context, FloatMonkService.class);
        context.stopService(intent);
    }

    public void addCallback(FloatMonkCallback callback){

    }
}

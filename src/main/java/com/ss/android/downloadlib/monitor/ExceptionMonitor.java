/*
 * Reports messages, stack traces and errors, unless the enable_monitor setting turns reporting
 * off. In debug mode it throws a MonitorException in the main process, so problems surface loudly
 * there. Each report builds a JSON object holding the message and a stack trace, then calls
 * DownloadContext.release().
 */
package com.ss.android.downloadlib.monitor;

import android.text.TextUtils;
import android.util.Log;

import com.ss.android.download.api.monitor.ExceptionReporter;
import com.ss.android.downloadlib.addownload.DownloadContext;
import com.ss.android.downloadlib.utils.JsonUtils;
import com.ss.android.socialbase.appdownloader.util.LocalBroadcastSender;

import org.json.JSONObject;

public class ExceptionMonitor implements ExceptionReporter {

    /**
     * The holder class creates the instance when getInstance is first called, with the JVM's class
     * initialisation making that step thread safe.
     */
    public static ExceptionMonitor getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Returns null if Log.getStackTraceString itself throws.
     */
    public static String getStackTrace(Throwable th){
        try {
            String ret = Log.getStackTraceString(th);
            return ret;
        } catch (Exception e) {
            return null;
        }
    }

    public void reportMessage(String msg){
        sendMessage(true, msg);
    }

    public void reportStack(String extraMsg){
        sendStack(true, extraMsg);
    }

    /**
     * The stack comes from a new Throwable, so it records where this method was called.
     */
    public void sendMessage(boolean debug, String extraMsg){
        if(isMonitorDisabled()){
            return;
        }
        if(debug){
            throwIfDebug(new RuntimeException(extraMsg));
        }
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "msg", extraMsg);
        JsonUtils.put(data, "stack", getStackTrace(new Throwable()));
        DownloadContext.release();
    }

    public void sendStack(boolean debug, String extraMsg){
        if(isMonitorDisabled()){
            return;
        }
        if(debug){
            throwIfDebug(new RuntimeException(extraMsg));
        }
        JSONObject data = new JSONObject();
        JsonUtils.put(data, "msg", extraMsg);
        JsonUtils.put(data, "stack", getStackTrace(new Throwable()));
        DownloadContext.release();
    }

    /**
     * A null throwable is replaced by a new one, giving a stack of the call site, and an empty
     * message falls back to the throwable's own message.
     */
    public void reportError(boolean debug, Throwable th, String message){
        if(isMonitorDisabled()){
            return;
        }
        if(th == null){
            th = new Throwable();
        }
        if(debug){
            throwIfDebug(th);
        }
        JSONObject data = new JSONObject();
        String msg = TextUtils.isEmpty(message) ? th.getMessage() : message;
        JsonUtils.put(data, "msg", msg);
        JsonUtils.put(data, "stack", Log.getStackTraceString(th));
        DownloadContext.release();
    }

    private boolean isMonitorDisabled() {
        // The setting defaults to 1, so a missing key keeps reporting on; any other value turns it
        // off.
        return DownloadContext.getSettings().optInt("enable_monitor", 1) != 1;
    }

    private void throwIfDebug(Throwable ex){
        // Outside the main process, debug errors are only reported, never thrown.
        if(LocalBroadcastSender.isMainProcess(DownloadContext.getContext())){
            throw new MonitorException(ex);
        }
    }

    private static class InstanceHolder{
        private static ExceptionMonitor instance = new ExceptionMonitor();
    }

    @Override
    public void reportError(Throwable throwable, String msg) {
        reportError(true, throwable, msg);
    }
}

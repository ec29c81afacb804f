/*
 * Runs a task and sends any failure to ExceptionMonitor, then returns null or rethrows, depending
 * on the message.
 */
package com.ss.android.downloadlib.monitor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SafeRunner {

    public interface Task<T> {
        T call();
    }

    public static <T> T executeSafely(Task<T> task){
        return execute(true, null, task);
    }

    /**
     * A MonitorException passes straight through without being reported. Any other failure is
     * reported; a non-empty msg then gives a null return, while a null or empty msg rethrows it.
     */
    public static <T> T execute(boolean debug, String msg, @NonNull Task<T> task){
        try {
            return task.call();
        } catch (Throwable th){
            if(th instanceof MonitorException){
                throw th;
            }
            ExceptionMonitor.getInstance().reportError(debug, th, msg);
            if(!TextUtils.isEmpty(msg)){
                return null;
            } else {
                throw th;
            }
        }
    }

    /**
     * Because the message is null, a failing runnable is reported and then rethrown.
     */
    public static void runSafely(final Runnable runnable){
        executeSafely(new Task(){
            @Override
            public Object call() {
                runnable.run();
                return null;
            }
        });
    }


}

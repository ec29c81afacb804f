/*
 * An unbound service that kills a given process and relaunches the app. onStartCommand reads a pid
 * extra, kills that process and opens RestartActivity in a new task. A main-thread handler then
 * stops the service two seconds later.
 */
package com.smart.app.jijia.novel;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.smart.app.jijia.novel.ui.activity.RestartActivity;

public class RestartService extends Service {

    private Handler handler;

    private void stopService() {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed stop if the service is destroyed before it runs.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // -1 means the extra is missing. In that case nothing is killed or started, but the
        // service still schedules its own stop.
        int pid = intent.getIntExtra("pid", -1);
        DebugLogUtil.debug("RestartService", "onStartCommand pid:" + pid);
        if (pid != -1) {
            android.os.Process.killProcess(pid);
            Intent restartIntent = new Intent(this, RestartActivity.class);
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(restartIntent);
        }
        handler.postDelayed(() -> stopService(), 2000);
        return super.onStartCommand(intent, flags, startId);
    }
}

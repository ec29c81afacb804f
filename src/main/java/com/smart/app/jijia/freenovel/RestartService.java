/*
 * Restarts the app on request. Given a process id in the pid extra, it kills that process and
 * opens RestartActivity in a new task. It then stops itself two seconds after each start command.
 * The main-thread Handler created in onCreate carries the delayed stop, and onDestroy clears it.
 */
package com.smart.app.jijia.freenovel;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.smart.app.jijia.freenovel.ui.activity.RestartActivity;

public class RestartService extends Service {

    private Handler handler;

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
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        int targetPid = intent != null ? intent.getIntExtra("pid", -1) : -1;
        DebugLogUtil.debug("RestartService", "onStartCommand pid:" + targetPid);
        // -1 marks an absent pid. In that case nothing is killed or launched, but the delayed stop
        // is still posted.
        if(targetPid != -1) {
            android.os.Process.killProcess(targetPid);

            Intent activityIntent = new Intent(this, RestartActivity.class);
            // A service has no task of its own, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activityIntent);
        }
        handler.postDelayed(()-> stopService(), 2000);
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopService() {
        stopSelf();
    }
}

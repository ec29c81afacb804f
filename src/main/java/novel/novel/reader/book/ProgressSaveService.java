package novel.novel.reader.book;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.novel.reader.ReadProgressReceiver;

/**
 * Stores the reading progress handed to it in the intent, off the reader's thread.
 */
public class ProgressSaveService extends Service {
    public final ReadProgressReceiver receiver = new ReadProgressReceiver();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        receiver.updateReadProgress(this, intent);
        // Stops with this start's id, so an intent that arrived meanwhile keeps the service alive
        // until its own start ends.
        stopSelf(startId);
        // Not sticky: a killed service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

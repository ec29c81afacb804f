package process;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;

import sdk.device.NovelSdkManager;

/** Tells whether the code runs in the app's main process (the one named like the package). */
public final class ProcessHelper {
    private ProcessHelper() {
    }

    public static boolean isMainProcess() {
        Context context = NovelSdkManager.appContext;
        String name = currentProcessName();
        if (context == null || name == null) {
            return true;
        }
        return name.equals(context.getPackageName());
    }

    /** The name of this process, or null when it can't be read. */
    public static String currentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end) : null;
        } catch (IOException e) {
            return null;
        }
    }
}

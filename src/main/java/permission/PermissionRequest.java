package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Asks for runtime permissions and reports 0 when all are granted, else -1 (after the request
 * has been shown).
 */
public class PermissionRequest {
    public static class Builder {
        private final Activity activity;
        private String[] permissions = new String[0];
        private int messageRes;
        private Function1<Integer, Unit> onResult;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder withMessage(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder onResult(Function1<Integer, Unit> onResult) {
            this.onResult = onResult;
            return this;
        }

        public void request() {
            boolean granted = true;
            for (String p : permissions) {
                granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                if (messageRes != 0) android.widget.Toast.makeText(activity, messageRes, android.widget.Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
            if (onResult != null) onResult.invoke(granted ? 0 : -1);
        }
    }
}

/*
 * Derives a device identifier from the system ids that the host supplies through the delegate held
 * by AdDelegateHolder. A non-empty cuid entry is returned as is. Otherwise the whole ids JSON text
 * is hashed with MD5 and written out as uppercase hex. The constructor keeps nothing from the
 * application it receives.
 */
package sdk.device;

import android.text.TextUtils;

import app.reader.data.AdDelegateHolder;
import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Device ID provider
 */
public class DeviceIdProvider {

    public DeviceIdProvider(NovelSDKApplication app) {}

    /**
     * Returns the host's cuid, or the uppercase MD5 hex of its system ids when no cuid is set
     * @return device id or empty string when the delegate or its ids are missing
     */
    public String getDeviceId() {
        NovelAPIDelegate delegate = AdDelegateHolder.delegate;
        if (delegate != null) {
            JSONObject sysIds = delegate.getSystemIds();
            if (sysIds != null) {
                String cuid = sysIds.optString("cuid");
                if (!TextUtils.isEmpty(cuid)) {
                    return cuid;
                }
                // The full JSON text, not a single field, is hashed, so any change in its keys,
                // values or their order changes the resulting id.
                byte[] cd = sysIds.toString().getBytes();
                MessageDigest md = null;
                try {
                    md = MessageDigest.getInstance("MD5");
                    md.reset();
                    md.update(cd);
                    cd = md.digest();
                    final StringBuilder builder = new StringBuilder();
                    for (final byte b : cd) {
                        // Masking turns a signed byte into 0 to 255; for example, byte -1 becomes
                        // 255, which is hex FF.
                        int n = b & 0xFF;
                        final String str = Integer.toHexString(n).toUpperCase(Locale.getDefault());
                        // A single hex digit gets a leading zero, so each of MD5's 16 bytes gives
                        // two characters and the id is 32 characters long.
                        if (str.length() == 1) {
                            builder.append("0");
                        }
                        builder.append(str).append("");
                    }
                    cuid = builder.toString();
                    return cuid;
                } catch (NoSuchAlgorithmException e) {
                    // The checked exception is rethrown unchecked instead of falling back to an
                    // empty id.
                    throw new RuntimeException(e);
                }
            }
        }
        // An empty string is returned when there is no delegate or it reports no system ids.
        return "";
    }
}

/*
 * Plain holder for two nullable device identifiers, IMEI and OAID. It can check whether both are
 * null or empty, and its toString output is labelled UniqueId.
 */
package app.stats2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class DeviceId {

    @Nullable
    public String imei;

    @Nullable
    public String oaid;

    /**
     * 获取IMEI
     */
    @Nullable
    public String getImei() {
        return imei;
    }

    /**
     * 获取OAID
     */
    @Nullable
    public String getOaid() {
        return oaid;
    }

    public boolean isBothEmpty() {
        return TextUtils.isEmpty(imei) && TextUtils.isEmpty(oaid);
    }

    @Override
    public String toString() {
        return "UniqueId{" +
                "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                '}';
    }
}

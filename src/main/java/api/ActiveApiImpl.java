/*
 * The three activation reports share one helper. It posts the device's IMEI and OAID to the named
 * server path and blocks the calling thread until the answer arrives. The server's code becomes
 * retCode, and only code 0 counts as success.
 */
package api;

import net.elrarix.ApiResponse;

import app.stats2.DeviceId;

/**
 * ActiveApi over the app's server: each report is a POST of the device's IMEI and OAID.
 */
public class ActiveApiImpl implements ActiveApi {
    @Override
    public ActiveResult uploadCustomActive(DeviceId deviceId) {
        return upload("uploadCustomActive", deviceId);
    }

    @Override
    public ActiveResult uploadCustomActiveNextDay(DeviceId deviceId) {
        return upload("uploadCustomActiveNextDay", deviceId);
    }

    @Override
    public ActiveResult uploadSystemActive(DeviceId deviceId) {
        return upload("uploadSystemActive", deviceId);
    }

    private static ActiveResult upload(String path, DeviceId deviceId) {
        ActiveResult result = new ActiveResult();
        try {
            ApiResponse<Void> resp = ApiClient.getInstance().uploadActive(path, deviceId.getImei(), deviceId.getOaid()).blockingFirst();
            result.retCode = resp.code;
            result.success = resp.code == 0;
        } catch (RuntimeException e) {
            result.errorCode = -1;
        }
        return result;
    }
}

package api;

import app.stats2.DeviceId;

/**
 * The activation reports of a new install, sent on the calling thread.
 */
public interface ActiveApi {
    /**
     * Each call blocks until the server answers, so keep it off the main thread.
     */
    ActiveResult uploadCustomActive(DeviceId deviceId);

    ActiveResult uploadCustomActiveNextDay(DeviceId deviceId);

    ActiveResult uploadSystemActive(DeviceId deviceId);
}

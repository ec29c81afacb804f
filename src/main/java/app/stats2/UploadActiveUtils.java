/*
 * Sends activation reports for this install: a custom activation, a next-day retention report when
 * the app is opened one day after that report succeeded, and a system activation that is retried
 * on later launches until it succeeds. The public request methods wait for the OAID callback. The
 * trigger methods then read per-report statuses from statusCache, which falls back to AppPrefs,
 * mark them in memory so a repeat call does not start a second upload, and start a thread. That
 * thread resolves the IMEI/OAID pair, calls ActiveApi, stores the final status and upload day, and
 * records an analytics event plus a debug toast.
 */
package app.stats2;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.novel.analysis.DataMap;
import com.smart.app.jijia.freenovel.utils.DateFormats;
import com.smart.app.jijia.freenovel.utils.NetworkUtil;
import com.smart.app.jijia.freenovel.utils.OAIdUtils;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.console.ConsoleLog;

import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import api.ActiveApi;
import api.ActiveApiImpl;
import api.ActiveResult;
import executor.ThreadExecutor;
import support.AppPrefs;
import support.ParamRunnable;

public class UploadActiveUtils {

    /**
     * INSTANCE is created on the first getInstance call, when the JVM initializes this nested
     * class, so creation needs no explicit locking.
     */
    private static class SingletonHolder {
        private static final UploadActiveUtils INSTANCE = new UploadActiveUtils();
    }

    public static UploadActiveUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 记录上传激活的状态，对应取值为：
     * 成功：1
     * 失败：-1
     * 未知：0
     */
    private final Hashtable<String, Long> statusCache = new Hashtable<>();
    /**
     * Lazily loaded from AppPrefs by getNewUserVersionCode, with -1 when nothing is stored; in
     * this class it only appears in debug log lines.
     */
    private Long newUserVersionCode = null;
    private final ActiveApi activeApi;

    private UploadActiveUtils() {
        activeApi = createActiveApi();
    }

    @NonNull
    private static ActiveApi createActiveApi() {
        return new ActiveApiImpl();
    }

    /**
     * 获取新用户安装时的版本号
     */
    private long getNewUserVersionCode() {
        if (newUserVersionCode == null) {
            newUserVersionCode = AppPrefs.getLong3("new_user_version_code", -1L);
        }
        return newUserVersionCode;
    }

    /**
     * Reads a status from statusCache, falling back to the persisted AppPrefs value (0, unknown,
     * when absent) and caching it, so an in-memory lock set with immediately=false takes
     * precedence over the stored value for the rest of the process.
     */
    @NonNull
    private Long getUploadStatus(String key) {
        Long value = statusCache.get(key);
        if (value == null) {
            value = AppPrefs.getLong3(key, 0L);
            statusCache.put(key, value);
        }
        return value;
    }

    /**
     * Returns the IMEI/OAID pair used as the upload identity. A stored JSON copy is returned as is
     * once it parses, with a missing field read as an empty string by optString; otherwise fresh
     * values come from DeviceUtils and OAIdUtils. The pair is stored as soon as either value is
     * non-empty, so later calls reuse the first IDs found; when both are empty nothing is stored
     * and the next call looks again.
     */
    @NonNull
    public static DeviceId getUniqueId() {
        String uniqueIdsStr = AppPrefs.getString("upload_active_unique_id", null);

        DeviceId deviceId = new DeviceId();

        // 优先从本地缓存中提取
        if (uniqueIdsStr != null) {
            try {
                JSONObject jsonObject = new JSONObject(uniqueIdsStr);
                deviceId.imei = jsonObject.optString("imei");
                deviceId.oaid = jsonObject.optString("oaid");
                return deviceId;
            } catch (JSONException e) {
                // A JSON string that fails to parse falls through to the device lookup and is
                // overwritten below once an ID is found.
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(deviceId.imei) && TextUtils.isEmpty(deviceId.oaid)) {
            deviceId.imei = DeviceUtils.getImei(MyApplication.getContext());
            deviceId.oaid = OAIdUtils.getCachedOaid();
        }

        // imei和oaid均不可用，直接返回
        boolean hasImei = !TextUtils.isEmpty(deviceId.imei);
        boolean hasOaid = !TextUtils.isEmpty(deviceId.oaid);
        if (!hasImei && !hasOaid) {
            return deviceId;
        }

        // 只要imei或oaid 二者之一可用，则缓存
        JSONObject jsonObject = new JSONObject();
        try {
            if (hasImei) {
                jsonObject.put("imei", deviceId.imei);
            }
            if (hasOaid) {
                jsonObject.put("oaid", deviceId.oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppPrefs.putString("upload_active_unique_id", jsonObject.toString());

        return deviceId;
    }

    private static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on the thread started by triggerCustomActiveToday, and uploadCustomActive returns its
     * result directly. Every exit persists a final status: -1 without network or IDs, otherwise 1
     * or -1 by result, so the trigger's status-0 check never starts the day report again
     * afterwards.
     */
    private void uploadCustomActiveToday() {
        if (!NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
            Log.d("UploadActiveUtils", "uploadCustomActiveCurDay 无网络");
            saveUploadStatus("upload_active", -1, true);

            // 埋点
            trackBreakEvent("customActive", "netNotConnected");

            // 没有网络不回传本日激活
            reportResult("[自定义激活]无网络不回传");
            return;
        }

        final DeviceId deviceId = getUniqueId();
        Log.d("UploadActiveUtils", "uploadCustomActiveCurDay " + deviceId);
        if (deviceId.isBothEmpty()) {
            saveUploadStatus("upload_active", -1, true);

            // 埋点
            trackBreakEvent("customActive", "uniqueIdNotFound");

            reportResult("[自定义激活]无uniqueId不回传");
            return;
        }

        // 发起激活请求
        final ActiveResult result = activeApi.uploadCustomActive(deviceId);

        // The upload day is stored so triggerCustomActiveNextDay can measure the gap to a later
        // launch.
        String activeDateStr = DateFormats.DAY.get().format(new Date());

        saveUploadStatus("upload_active", result.success ? 1 : -1, true);

        // 记录激活时间，单位：天
        AppPrefs.putString("upload_active_date", activeDateStr);

        // 埋点
        trackResultEvent("upload_custom_active", result, activeDateStr);

        reportResult("[自定义激活]回传" + (result.success ? "成功" : "失败"));
        Log.d("UploadActiveUtils", "uploadCustomActiveCurDay req result:" + result + ", activeDateStr:" + activeDateStr);
    }

    /**
     * Same flow as the day report, applied to the next-day status; nextDayActiveDateStr is today's
     * date from the trigger and is only sent as reqDate in the result event.
     */
    private void uploadCustomActiveNextDay(String nextDayActiveDateStr) {
        if (!NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
            DebugLogUtil.d("UploadActiveUtils", "uploadCustomActiveNextDay 无网络");
            // 标记次日回传状态
            saveUploadStatus("upload_active_next_day", -1, true);

            // 埋点
            trackBreakEvent("customActiveNextDay", "netNotConnected");

            // 没有网络不回传次日激活
            reportResult("[自定义次留]无网络不回传");
            return;
        }

        final DeviceId deviceId = getUniqueId();
        DebugLogUtil.d("UploadActiveUtils", "uploadCustomActiveNextDay " + deviceId);
        if (deviceId.isBothEmpty()) {
            // 标记次日回传状态
            saveUploadStatus("upload_active_next_day", -1, true);

            // 埋点
            trackBreakEvent("customActiveNextDay", "uniqueIdNotFound");

            reportResult("[自定义次留]无uniqueId不回传");
            return;
        }
        // 发起自定义次日留存激活请求
        final ActiveResult result = activeApi.uploadCustomActiveNextDay(deviceId);
        saveUploadStatus("upload_active_next_day", result.success ? 1 : -1, true);

        // 埋点
        trackResultEvent("upload_custom_active_next_day", result, nextDayActiveDateStr);

        reportResult("[自定义次留]回传" + (result.success ? "成功" : "失败"));
        DebugLogUtil.d("UploadActiveUtils", "uploadCustomActiveNextDay req result:" + result);
    }

    /**
     * Unlike the custom report, a missing network, missing IDs and a failed upload all end with
     * status 0, so the system report stays eligible on later launches. The first two cases write
     * only the cache and leave the stored value untouched, while a failed upload is persisted as
     * 0.
     */
    private void uploadSystemActiveToday() {
        if (!NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
            DebugLogUtil.d("UploadActiveUtils", "uploadSystemActiveCurDay 无网络");
            // 注意：如果无网络情况，本日激活不算
            saveUploadStatus("upload_system_active", 0, false);

            // 埋点
            trackBreakEvent("systemActive", "netNotConnected");

            // 没有网络不回传本日激活
            reportResult("[系统激活]无网络不回传");
            return;
        }

        final DeviceId deviceId = getUniqueId();
        DebugLogUtil.d("UploadActiveUtils", "uploadSystemActiveCurDay " + deviceId);
        if (deviceId.isBothEmpty()) {
            // 注意：保持未知值，等待下次触发
            saveUploadStatus("upload_system_active", 0, false);

            // 埋点
            trackBreakEvent("systemActive", "uniqueIdNotFound");

            reportResult("[系统激活]无uniqueId不回传");
            return;
        }

        // 发起激活请求
        final ActiveResult result = activeApi.uploadSystemActive(deviceId);

        String activeDateStr = DateFormats.DAY.get().format(new Date());

        saveUploadStatus("upload_system_active", result.success ? 1 : 0, true);

        // 记录激活时间，单位：天
        AppPrefs.putString("upload_system_active_date", activeDateStr);

        // 埋点
        trackResultEvent("upload_system_active", result, activeDateStr);

        reportResult("[系统激活]回传" + (result.success ? "成功" : "失败"));
        DebugLogUtil.d("UploadActiveUtils", "uploadSystemActiveCurDay req result:" + result + ", activeDateStr:" + activeDateStr);
    }

    /**
     * Always updates statusCache and writes to AppPrefs only when immediately is true. The trigger
     * methods pass false to place an in-memory lock, so if the process dies before the upload
     * finishes, the stored status is unchanged and the report runs again on the next launch.
     */
    private void saveUploadStatus(String key, long status, boolean immediately) {
        statusCache.put(key, status);

        if (immediately) {
            // On the main thread putLong3 is used and on other threads commitLong; the upload
            // methods, running on their own threads, take the commitLong branch.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                AppPrefs.putLong3(key, status);
            } else {
                AppPrefs.commitLong(key, status);
            }
        }
    }

    /**
     * Acts only when DebugLogUtil.isDebug() is true. The message goes to ConsoleLog and to a toast
     * posted through ThreadExecutor, because most callers run on the worker threads started by the
     * triggers.
     */
    private static void reportResult(String message) {
        if (DebugLogUtil.isDebug()) {
            ThreadExecutor.getInstance().post(() -> showToast(message));
            ConsoleLog.println(message);
        }
    }

    /**
     * Sends one upload_active_break_reason event with brand, manufacturer and channel, naming
     * which report stopped (eventType) and why.
     */
    private static void trackBreakEvent(String eventType, String breakReason) {
        Analytics.onEvent(MyApplication.getContext(), "upload_active_break_reason",
                DataMap.create()
                        .putString("brand", Build.BRAND)
                        .putString("manufacturer", Build.MANUFACTURER)
                        .putString("appChannel", MyApplication.getChannel())
                        .putString("breakReason", breakReason)
                        .putString("eventType", eventType)
        );
    }

    /**
     * Logs the server outcome under eventId; activeDateStr is the day the request was made.
     */
    private static void trackResultEvent(String eventId, ActiveResult result, String activeDateStr) {
        Analytics.onEvent(MyApplication.getContext(), eventId,
                DataMap.create()
                        .putString("brand", Build.BRAND)
                        .putString("manufacturer", Build.MANUFACTURER)
                        .putString("appChannel", MyApplication.getChannel())
                        .putBoolean("success", result.success)
                        .putInt("retCode", result.retCode)
                        .putInt("errorCode", result.errorCode)
                        .putString("reqDate", activeDateStr)
        );
    }

    /**
     * Starts the day report only while the status is 0. The in-memory -1 set before the thread
     * starts makes a repeat call in the same process return without uploading, and the worker
     * later overwrites it with the persisted result.
     */
    private void triggerCustomActiveToday() {
        // 注意：至多触发一次
        long customActiveStatus = getUploadStatus("upload_active");
        DebugLogUtil.d("UploadActiveUtils", "uploadCustomActiveCurDay uploadActiveStatus:" + customActiveStatus);
        if (customActiveStatus == 0) {
            // 一旦开始触发就锁定状态，防止其他线程重复触发
            saveUploadStatus("upload_active", -1, false);
            new Thread(this::uploadCustomActiveToday).start();
        }
    }

    /**
     * Acts only when the day report succeeded (1) and the next-day status is still 0.
     */
    private void triggerCustomActiveNextDay() {
        // 如果自定义激活已成功，且自定义次日留存尚未回传，且距激活日期相差1天，则触发次留激活
        long customActiveStatus = getUploadStatus("upload_active");
        long activeNextDayStatus = getUploadStatus("upload_active_next_day");
        DebugLogUtil.d("UploadActiveUtils", "uploadCustomActiveNextDay uploadActiveStatus:" + customActiveStatus + ", activeNextDayStatus:" + activeNextDayStatus);
        if (!(customActiveStatus == 1 && activeNextDayStatus == 0)) {
            return;
        }

        Date todayDate = new Date();
        String activeDateStr = AppPrefs.getString("upload_active_date", null);
        String nextDayActiveDateStr = DateFormats.DAY.get().format(todayDate);
        Date actualDate = DateFormats.parse(activeDateStr);

        // When DateFormats.parse yields null the difference is 0, which leaves the next-day status
        // at 0 for a later launch. For example, a difference of 1 starts the upload; 3 stores -1
        // permanently and tracks moreThanOneDay; 0 returns with nothing changed.
        int diffDay = actualDate != null ? DateFormats.daysBetween(actualDate, todayDate) : 0;
        DebugLogUtil.d("UploadActiveUtils", "uploadCustomActiveNextDay diffDay:" + diffDay + ", activeDateStr:" + activeDateStr);

        // 注意：大于1天，不允许触发次日留存激活
        // 注意：仅等于1，才触发次日留存激活；
        // 注意：其他情况忽略此次触发
        if (diffDay != 1) {
            if (diffDay > 1) {
                // 注意：更新触发状态为：永久失败
                saveUploadStatus("upload_active_next_day", -1, true);

                // 埋点
                trackBreakEvent("customActiveNextDay", "moreThanOneDay");
            }
            return;
        }

        // 仅等于1，才触发次日留存激活；

        // 一旦开始触发就锁定状态，防止其他线程重复触发
        saveUploadStatus("upload_active_next_day", -1, false);
        new Thread(() -> uploadCustomActiveNextDay(nextDayActiveDateStr)).start();
    }

    /**
     * Starts the system report whenever the status is not 1, so both 0 and -1 lead to another
     * attempt. It sets 1 in memory as the lock, and the worker sets 0 when the report does not go
     * through.
     */
    private void triggerSystemActive() {
        // 注意：至多触发一次
        long uploadActiveStatus = getUploadStatus("upload_system_active");
        DebugLogUtil.d("UploadActiveUtils", "uploadSystemActiveCurDay uploadActiveStatus:" + uploadActiveStatus);
        if (uploadActiveStatus != 1) {
            // 一旦开始触发就锁定状态，防止其他线程重复触发
            saveUploadStatus("upload_system_active", 1, false);
            new Thread(this::uploadSystemActiveToday).start();
        }
    }

    /**
     * 请求自定义激活，包括当日回传和次日留存回传
     * <p>
     * 若尚未回传本日，则回传本日激活；无网络或无uniqueId时标记为失败
     * <p>
     * 若本日已回传成功，且当前日期与激活日期相差1天，则回传次日激活；相差大于1天则标记为失败
     * <p>
     * 更新激活状态转换
     * --未知状态 -- true --》 成功状态
     * --未知状态 -- false --》 失败状态
     * --成功状态、失败状态，不能在发生转换
     */
    @MainThread
    public void requestCustomActive() {
        DebugLogUtil.d("UploadActiveUtils", "uploadCustomActive newUserVerCode:" + getNewUserVersionCode() + ", vc:10001024");

        // The triggers run in the getOaid callback, whose String argument is unused; the uploads
        // read the ID later through OAIdUtils.getCachedOaid inside getUniqueId.
        OAIdUtils.getOaid(new ParamRunnable<String>() {
            @Override
            public void call(@Nullable String o) {
                // The day trigger runs first; when it starts an upload it sets upload_active to -1
                // in memory, so the next-day trigger that follows returns early unless the worker
                // has already stored a success.
                triggerCustomActiveToday();
                triggerCustomActiveNextDay();
            }
        });
    }

    /**
     * 若已回传，则不回传
     * <p>
     * 若未回传，且可以联网，则回传
     * <p>
     * 若未回传，且无网络，则等待下一次启动判定是否回传
     */
    @MainThread
    public void requestSystemActive() {
        DebugLogUtil.d("UploadActiveUtils", "uploadSystemActive newUserVerCode:" + getNewUserVersionCode() + ", vc:10001024");

        // As in requestCustomActive, the trigger waits for the getOaid callback and ignores its
        // argument.
        OAIdUtils.getOaid(new ParamRunnable<String>() {
            @Override
            public void call(@Nullable String o) {
                triggerSystemActive();
            }
        });
    }

}

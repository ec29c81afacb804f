/*
 * Obtains the device OAID through MdidSdkHelper and caches it in memory and in preferences.
 * getOaid answers from the memory cache, then from preferences, and otherwise starts one SDK load,
 * queuing later callers in pendingCallbacks until it completes. The load first initializes a
 * certificate on a background thread, with loadCert choosing a stored, bundled or server-supplied
 * PEM, then calls InitSdk, whose listener supplies the id. Results reach callers as callbacks
 * posted to the main thread, with null on the failure paths the code checks.
 */
package com.smart.app.jijia.freenovel.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.app.jijia.pelnevel.entity.CertInfo;
import com.smart.app.jijia.pelnevel.utils.ChannelUtil;
import com.smart.app.jijia.freenovel.net.network.resp.CertResponse;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;

import net.BaseRequest;
import net.CertRequest;
import support.AppPrefs;
import support.ParamRunnable;

public class OAIdUtils {
    /**
     * Preferences key for the last OAID returned by the SDK.
     */
    private static final String SP_OAID_KEY = "oaid";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Memory tier checked first by getOaid; null means not yet known, and an empty SDK result is
     * stored here as null.
     */
    private static String cachedOaid;
    /**
     * Boxed so that null can mean not yet computed; isOaidSupported fills it once.
     */
    private static Boolean oaidSupported;
    /**
     * Written by the cert thread; once true, initCertAsync answers true without reloading.
     */
    private static boolean certInitialized = false;
    /**
     * Callbacks from getOaid calls made while a load is running; all are posted and the list is
     * cleared when the load ends.
     */
    private static ArrayList<ParamRunnable<String>> pendingCallbacks = new ArrayList<>();
    /**
     * True from the start of an SDK load until its completion callback runs; getOaid starts a new
     * load only while it is false.
     */
    private static boolean sdkLoading = false;

    static String setCachedOaid(String oaid) {
        OAIdUtils.cachedOaid = oaid;
        return oaid;
    }

    /**
     * Returns null for null or unparsable PEM text. Otherwise issuer holds the whole PEM text,
     * which initCertAsync later hands to InitCert, and the flags record whether the certificate is
     * expired or not yet valid at the current time; such certificates are still returned.
     */
    @Nullable
    public static CertInfo parseCert(@Nullable String certPem) {
        if (certPem == null) {
            return null;
        }

        // getBytes uses the platform default charset.
        final InputStream fis = new ByteArrayInputStream(certPem.getBytes());

        X509Certificate cert = null;
        try {
            cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(fis);
        } catch (CertificateException e) {
            Log.d("OAIdUtils1100", "[Cert Format Error]");
        }

        CertInfo certInfo = null;
        if (cert != null) {
            certInfo = new CertInfo();
            certInfo.issuer = certPem;
            certInfo.name = cert.getSubjectX500Principal().getName();    // CN=<common name>, OU=<organization unit>, O=<organization unit>, L=<locality>, ST=<state or providence>, C=<country>
            certInfo.validityPeriod[0] = cert.getNotBefore();
            certInfo.validityPeriod[1] = cert.getNotAfter();

            try {
                cert.checkValidity();
            } catch (CertificateExpiredException cee) {
                certInfo.isExpired = true; // 已过期
            } catch (CertificateNotYetValidException cnve) {
                certInfo.isNotYetValid = true; // 未生效
            }
        }

        return certInfo;
    }

    /**
     * Chains the two steps: SDK init runs only after cert init reports success; otherwise the
     * callback gets null on the main thread.
     */
    private static void initSdkAfterCert(Context context, @NonNull ParamRunnable<String> callback) {
        initCertAsync(new ParamRunnable<Boolean>() {
            @Override
            public void call(@NonNull Boolean initCert) {
                if (initCert) {
                    initSdk(callback);
                } else {
                    Log.w("OAIdUtils1100", "getDeviceIds: cert init failed");
                    mainHandler.post(callback.withArgument(null));
                }
            }
        });
    }

    public static String getCachedOaid() {
        return cachedOaid;
    }

    /**
     * Synchronized on the class, so the cache checks and the sdkLoading flag are read and set
     * atomically between callers. Every path answers through mainHandler, never directly on the
     * calling thread.
     */
    public static synchronized void getOaid(@NonNull ParamRunnable<String> callback) {
        if (!isOaidSupported()) {
            mainHandler.post(callback.withArgument(null));
            return;
        }

        DebugLogUtil.debug("OAIdUtils1100", "getOaid start");
        if (cachedOaid != null) {
            DebugLogUtil.debug("OAIdUtils1100", "getOaid memory oaid:" + cachedOaid);
            mainHandler.post(callback.withArgument(cachedOaid));
            return;
        }

        // Preferences are the second tier; any non-null stored value is returned and copied to
        // memory.
        String oaid = AppPrefs.getString(SP_OAID_KEY, null);
        if (oaid != null) {
            DebugLogUtil.debug("OAIdUtils1100", "getOaid sp oaid:" + oaid);
            cachedOaid = oaid;
            mainHandler.post(callback.withArgument(oaid));
            return;
        }

        DebugLogUtil.debug("OAIdUtils1100", "getOaid sdk loading:" + sdkLoading);

        if (sdkLoading) {
            pendingCallbacks.add(callback);
            return;
        }

        // This caller starts the load; its own callback runs after the queued ones, all with the
        // same value.
        sdkLoading = true;
        initSdkAfterCert(MyApplication.getAppContext(), new ParamRunnable<String>() {
            @Override
            public void call(@Nullable String oaid) {
                DebugLogUtil.debug("OAIdUtils1100", "getOaid sdk oaid:" + oaid + ", waiting callbacks:" + pendingCallbacks.size());

                sdkLoading = false;
                // An empty id is kept out of memory, but the raw value is still written to
                // preferences.
                setCachedOaid(TextUtils.isEmpty(oaid) ? null : oaid);
                AppPrefs.putString(SP_OAID_KEY, oaid);

                for (ParamRunnable<String> cb : pendingCallbacks) {
                    mainHandler.post(cb.withArgument(oaid));
                }
                pendingCallbacks.clear();

                mainHandler.post(callback.withArgument(oaid));
            }
        });
    }

    /**
     * Loading the cert may touch preferences, assets and the network, so it runs on a new thread
     * and posts its result to the main thread. If loadCert returns null, reading issuer throws,
     * the catch logs it and the callback receives false.
     */
    private static void initCertAsync(ParamRunnable<Boolean> callback) {
        if (certInitialized) {
            mainHandler.post(callback.withArgument(true));
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                CertInfo certInfo = loadCert();
                try {
                    certInitialized = MdidSdkHelper.InitCert(MyApplication.getAppContext(), certInfo.issuer);
                }
                catch (Error e) {
                    Log.e("OAIdUtils1100", "initCertInfo error", e);
                }
                catch (Exception e) {
                    Log.e("OAIdUtils1100", "initCertInfo exception", e);
                }
                Log.d("OAIdUtils1100", "initCertInfo sIsCertInit:" + certInitialized);
                mainHandler.post(callback.withArgument(certInitialized));
            }
        }).start();
    }

    /**
     * Runs on the main thread after cert init. The listener passes the SDK's OAID, or null when
     * there is no supplier; a throw from InitSdk posts null and sets code 0, which matches no case
     * below.
     */
    private static void initSdk(ParamRunnable<String> callback) {
        int code;
        try {
            code = MdidSdkHelper.InitSdk(MyApplication.getAppContext(), true, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    String oaid = null;
                    if (idSupplier != null) {
                        Log.d("OAIdUtils1100", "getDeviceIds.onSupport: " + idSupplier.isSupported() + "\nlimit: " + idSupplier.isLimited()
                                + "\nOAID: " + idSupplier.getOAID() + "\nVAID: " + idSupplier.getVAID() + "\nAAID: " + idSupplier.getAAID());
                        oaid = idSupplier.getOAID();
                    } else {
                        Log.d("OAIdUtils1100", "getDeviceIds.onSupport IdSupplier is null");
                    }
                    if (callback != null) {
                        mainHandler.post(callback.withArgument(oaid));
                    }
                }
            });
        } catch (Throwable e) {
            code = 0;
            Log.e("OAIdUtils1100", "MdidSdkHelper.InitSdk error", e);
            if (callback != null) {
                mainHandler.post(callback.withArgument(null));
            }
        }

        switch (code) {
            case 1008614:
                Log.i("OAIdUtils1100", "result delay (async)");
                break;
            case 1008615:
                Log.w("OAIdUtils1100", "sdk call error");
                break;
            case 1008611:
                Log.w("OAIdUtils1100", "manufacturer not supported");
                break;
            case 1008612:
                Log.w("OAIdUtils1100", "device not supported");
                break;
            case 1008613:
                Log.w("OAIdUtils1100", "failed to load config file");
                break;
            case 1008616:
                Log.w("OAIdUtils1100", "cert not init or check not pass");
                break;
            case 1008610:
                Log.i("OAIdUtils1100", "result ok (sync)");
                break;
        }
        // These failure codes post null here; for the codes logged as delayed or synchronous
        // success, the value arrives through onSupport instead.
        if ((code == 1008611 || code == 1008612 || code == 1008613 || code == 1008615 || code == 1008616) && callback != null) {
            mainHandler.post(callback.withArgument(null));
        }
    }

    /**
     * Computed once per process: true from API 28, when ActionStub reports support, or from API 26
     * when either O check passes.
     */
    public static boolean isOaidSupported() {
        if (oaidSupported == null) {
            oaidSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    || ActionStub.isSupportedDevice()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (ActionStub.isSupportedOnO() || ActionStub.isAlsoSupportedOnO()));
        }
        return oaidSupported;
    }

    /**
     * Picks a certificate in order: the stored PEM if it parses and is not expired, then the
     * bundled asset if not expired, then, at most once per day, one from the server. When none
     * qualifies it returns the asset result, which may be expired or null.
     */
    @Nullable
    private static CertInfo loadCert() {
        String certPemStr = AppPrefs.getString("oaid_cert_pem", null);
        if (certPemStr != null) {
            CertInfo info = parseCert(certPemStr);
            DebugLogUtil.debug("OAIdUtils1100", "loadCertAsync pf:" + info);
            if (info != null) {
                if (!info.isExpired) {
                    return info;
                }
            } else {
                // Only a stored PEM that fails to parse is cleared; an expired one stays.
                AppPrefs.putString("oaid_cert_pem", null);
            }
        }

        String assetCert = readAssetPem(MyApplication.getAppContext(), "com.smart.app.jiudianjiu.xin.leisureNovel.cert.pem");
        CertInfo assetInfo = parseCert(assetCert);
        DebugLogUtil.debug("OAIdUtils1100", "loadCertAsync assets:" + assetInfo);

        if (assetInfo != null) {
            if (!assetInfo.isExpired) {
                return assetInfo;
            }
        }

        String updateTime = AppPrefs.getString("oaid_cert_pem_update_time", null);
        // Today's date string; dateChanged is also true when no update time was ever saved.
        String curDate = DateFormats.dayFormat.get().format(new Date());
        boolean dateChanged = !curDate.equals(updateTime);

        // 每天最多向服务端请求一次证书
        if (dateChanged) {
            String pkgNameBase64 = ChannelUtil.sign(assetCert);
            BaseRequest<CertResponse> request = new CertRequest(pkgNameBase64);
            try {
                CertResponse response = request.execute();
                if (response != null && response.code == 0) {
                    // The server sends the PEM Base64-encoded. The update time and PEM are saved
                    // only when it parses, so a failed parse or request leaves another attempt
                    // open the same day.
                    byte[] temp = Base64.decode(response.data.cert, Base64.DEFAULT);
                    String certPem = new String(temp);
                    CertInfo serverInfo = parseCert(certPem);
                    DebugLogUtil.debug("OAIdUtils1100", "loadCertAsync ser:" + serverInfo);
                    if (serverInfo != null) {
                        AppPrefs.putString("oaid_cert_pem_update_time", curDate);
                        AppPrefs.putString("oaid_cert_pem", certPem);
                        // An expired server certificate is still saved but not returned, so the
                        // asset result is used.
                        if (!serverInfo.isExpired) {
                            return serverInfo;
                        }
                    }
                } else {
                    DebugLogUtil.debug("OAIdUtils1100", "loadCertAsync request failed");
                }
            } catch (Exception e) {
                Log.e("OAIdUtils1100", "request cert failed", e);
            }
        }

        return assetInfo;
    }

    public static final void loadSecLibrary() {
        // The native library is loaded only on devices that isOaidSupported accepts.
        if (isOaidSupported()) {
            System.loadLibrary("msaoaidsec");
        }
    }

    @Nullable
    public static String readAssetPem(Context context, String fileName) {
        String certStr = null;
        try {
            InputStream in = context.getAssets().open(fileName);
            certStr = readStream(in);
        } catch (IOException e) {
            Log.e("OAIdUtils1100", "loadPemFromAssetFile failed", e);
        }
        return certStr;
    }

    @Nullable
    private static String readStream(InputStream is) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with '\n', so non-empty output ends with a newline and line
                // endings are normalized.
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e("OAIdUtils1100", "readString failed", e);
        }

        return null;
    }
}

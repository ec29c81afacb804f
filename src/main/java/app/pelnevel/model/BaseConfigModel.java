/*
 * Keeps the app-wide configuration and the home-plate ad configuration in one process singleton,
 * backed by JSON strings in preferences. A call to refresh first restores both objects from the
 * stored JSON. Then, if the stored fetch time is more than eight hours old, it requests the config
 * for the channel id on an IO thread. On the main thread the response replaces both fields, writes
 * them back as JSON with a new timestamp, and reloads them from preferences, so the stored copy
 * and the fields stay in step. The getters return null until one of these loads succeeds.
 */
package app.pelnevel.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.freenovel.DebugLogUtil;
import com.smart.app.jijia.pelnevel.entity.AppConfigBean;
import com.smart.app.jijia.pelnevel.entity.HomePlateAdConfigBean;
import com.smart.app.jijia.pelnevel.entity.JJConfigDataBean;
import com.smart.app.jijia.pelnevel.utils.ChannelUtil;

import net.elrarix.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import support.Prefs;

import api.ApiClient;

public class BaseConfigModel {

    static String TAG = "JJNovelBaseConfigModel";
    private static BaseConfigModel instance = new BaseConfigModel();
    /**
     * Resolved once, when the class loads, and lowercased; every config request sends this same
     * value.
     */
    private static final String channelId = ChannelUtil.getChannelId("com.smart.app.jiudianjiu.xin.leisureNovel").toLowerCase();


    public static BaseConfigModel getInstance() {
        return instance;
    }

    private BaseConfigModel() {
    }

    /**
     * Stays null until stored JSON is found or a network response arrives; getBaseConfig hands out
     * this same object.
     */
    private JJConfigDataBean baseConfig = null;

    private HomePlateAdConfigBean homePlateAdConfig = null;

    public HomePlateAdConfigBean getHomePlateAdConfig() {
        return homePlateAdConfig;
    }

    public JJConfigDataBean getBaseConfig() {
        return baseConfig;
    }

    //获取本地的配置信息
    private void loadConfigFromLocal() {
        // The empty default means nothing has been stored yet, so both fields keep their current
        // values.
        String base_config_data = Prefs.getString2("jjnovel_base_config_data", "");
        if (!TextUtils.isEmpty(base_config_data)) {
            baseConfig = new GsonBuilder().create().fromJson(base_config_data, JJConfigDataBean.class);
            // The ad config is read only inside this branch, so it is restored only alongside a
            // stored base config.
            String home_plate_ad_config_data = Prefs.getString2("jjnovel_home_plate_ad_config_data", "");
            homePlateAdConfig = new GsonBuilder().create().fromJson(home_plate_ad_config_data,HomePlateAdConfigBean.class);

            DebugLogUtil.debug(TAG, "getBaseConfigDataFromLocal...mJJConfigDataBean=" + baseConfig+"homePlateAdConfigBean="+homePlateAdConfig);
        }
    }

    //从网络获取配置信息并保存在本地
    private void fetchConfigFromNet() {
        // The request runs on an IO thread and the callbacks run on the main thread, so the fields
        // below are only written from the main thread.
        ApiClient.getInstance().getBaseConfig(channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<AppConfigBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLogUtil.debug(TAG, "getBaseConfigDataFromNet onSubscribe:");
                    }

                    @Override
                    public void onNext(ApiResponse<AppConfigBean> resp) {
                        DebugLogUtil.debug(TAG, "getBaseConfigDataFromNet onNext:" + resp);

                        // A null response or null data returns before the timestamp is written, so
                        // the next refresh tries the network again.
                        if (resp == null)
                            return;

                        AppConfigBean appConfigBean = resp.data;
                        if (appConfigBean == null)
                            return;
                        //保存配置
                        baseConfig = appConfigBean.config;
                        homePlateAdConfig = resp.data.homePlateAd;

                        // The TypeToken supplies the declared type that Gson uses for
                        // serialization.
                        Type type = new TypeToken<JJConfigDataBean>() {
                        }.getType();

                        String baseConfigStr = new GsonBuilder().create().toJson(baseConfig, type);
                        Prefs.putString2("jjnovel_base_config_data", baseConfigStr);

                        Type homePlateType = new TypeToken<HomePlateAdConfigBean>(){}.getType();

                        String homePlateAdStr = new GsonBuilder().create().toJson(homePlateAdConfig,homePlateType);
                        Prefs.putString2("jjnovel_home_plate_ad_config_data",homePlateAdStr);

                        // Written only after both JSON strings are stored; refresh compares
                        // against this value for its eight-hour gate.
                        Prefs.putLong2("jjnovel_base_config_data_time", System.currentTimeMillis());

                        // Re-reads the JSON just written, so the fields now hold freshly
                        // deserialized copies instead of the response objects.
                        loadConfigFromLocal();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the fields keep their earlier values and the timestamp is not
                        // advanced, so a later refresh retries.
                        DebugLogUtil.debug(TAG, "getRemoteRecBooks onError:");
                        if (DebugLogUtil.isDebug()) {
                            Log.d(TAG, "getRemoteRecBooks onError: ", e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The local read always comes first, so the getters have values even when the fetch is skipped
     * or fails.
     */
    public void refresh() {

        // 读取本地配置
        loadConfigFromLocal();

        long lastConfig = Prefs.getLong2("jjnovel_base_config_data_time", 0L);
        // 8 * 60 * 60 * 1000 = 28,800,000 ms. With the default of 0 the difference is the whole
        // current epoch time, so the first run always fetches. If the last fetch was 7 hours ago
        // it is skipped; at 9 hours it runs.
        if ((System.currentTimeMillis() - lastConfig) > 8 * 60 * 60 * 1000) {
            // 拉取远程配置
            fetchConfigFromNet();
        }
    }
}

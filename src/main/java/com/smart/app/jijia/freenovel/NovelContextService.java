package com.smart.app.jijia.freenovel;

import android.app.Application;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

/**
 * The host's answers to the embedded reading SDK: this app is its host. MyApplication registers it
 * at start; the SDK's screens set themselves up from it when the first of them opens.
 */
public class NovelContextService implements IContextService {

    @Override
    public Application getApplicationContext() {
        // Null before MyApplication sets its instance. The getters below then all return "".
        return MyApplication.getInstance();
    }

    @Override
    public String getHostName() {
        Application app = MyApplication.getInstance();
        return app != null ? String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager())) : "";
    }

    @Override
    public String getHostPakageName() {
        Application app = MyApplication.getInstance();
        return app != null ? app.getPackageName() : "";
    }

    @Override
    public String getHostVersion() {
        Application app = MyApplication.getInstance();
        // A null app throws inside the try, so it also ends as "".
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The SDK version that the union config sends as "sdkver". */
    @Override
    public String getUnisdkVersion() {
        // A fixed string: it has to change together with the embedded SDK.
        return "6.0.1.8";
    }

    /** No app sid of its own: the SDK keeps the one it stored. */
    @Override
    public String getAppsid() {
        return "";
    }
}

/*
 * Resolves the novel storage directory inside the app's external files folder; dirScene is
 * ignored, so every scene gets the same path.
 */
package sdk.device;

import android.content.Context;

import app.context.AppContext;
import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

/**
 * Storage path provider
 */
public class StoragePathProvider {

    public StoragePathProvider(NovelSDKApplication app) {}

    public String getNovelStorageDir(String dirScene) {
        Context appContext = AppContext.getContext();
        String storageRoot = appContext.getExternalFilesDir("com.baidu.searchbox.novel").getPath();
        return storageRoot;
    }
}

/*
 * Provides a lazily created singleton that can start SDK initialization and can report whether the
 * registered context service has an application context.
 */
package sdk.service;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;
import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

/**
 * SDK context state checker for ContextService
 */
public class SdkContextHelper {
    public static SdkContextHelper instance;

    public static SdkContextHelper getInstance() {
        if (instance == null) {
            synchronized (SdkContextHelper.class) {
                // The second check inside the lock ensures that two threads passing the first
                // check together still create only one instance.
                if (instance == null) {
                    instance = new SdkContextHelper();
                }
            }
        }
        return instance;
    }

    public void initSdk() {
        // This delegates to NovelSDKApplication, so callers can trigger setup without holding the
        // application themselves.
        NovelSDKApplication.getInstance().initIfNeed();
    }

    /**
     * Check whether ContextService is properly initialized
     * @return true if context is available, false otherwise
     */
    public boolean isContextReady() {
        IContextService contextService = ServiceRegistry.getContextService();
        // Ready requires a registered service that returns a non-null application context; if
        // either is missing, the result is false.
        return contextService != null && contextService.getApplicationContext() != null;
    }
}

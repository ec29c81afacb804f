/*
 * Keeps one shared registry mapping a service interface's class name to an implementation class,
 * and builds implementations on demand. A class must be registered before the first getService
 * call for that interface. getService returns the cached instance, or builds one with the public
 * no-argument constructor and caches it. Both maps live on the single instance created when
 * ServiceRegistryHolder is first initialized.
 */
package com.baidu.searchbox.noveladapter.sdkinterface.novelinterface;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 服务注入中心，用来注册或访问服务
 */
public class ServiceRegistry {

    /**
     * Implementation classes keyed by the interface's fully qualified name; registering again
     * under the same key replaces the earlier class.
     */
    public HashMap<String, Class<? extends Service>> serviceClassHashMap = new HashMap();
    /**
     * Instances built by getService under the same keys; a cached entry here is returned without
     * consulting serviceClassHashMap.
     */
    public HashMap<String, Service> serviceImplHashMap = new HashMap();

    public static IContextService getContextService() {
        return ServiceRegistry.getInstance().getService(IContextService.class);
    }

    public static void registerContextService(Class<? extends IContextService> proxy) {
        ServiceRegistry.getInstance().registerService(IContextService.class, proxy);
    }

    public static void unregisterContextService(Class<? extends IContextService> proxy) {
        ServiceRegistry.getInstance().unregisterService(IContextService.class, proxy);
    }

    public static ServiceRegistry getInstance() {
        return ServiceRegistryHolder.instance;
    }

    public abstract static class ServiceRegistryHolder {
        public static ServiceRegistry instance = new ServiceRegistry();
    }

    // 首次获取时通过无参构造创建实现并缓存
    private <T> T getService(Class<? extends T> service) {
        // Returns null for a null interface, for one with no registered class, or when
        // construction throws.
        if (service == null) {
            return null;
        } else {
            Service serviceImpl = serviceImplHashMap.get(service.getName());
            if (serviceImpl == null) {
                try {
                    Class<?> serviceClass = serviceClassHashMap.get(service.getName());
                    if (serviceClass != null) {
                        Constructor<?> serviceConstructor = serviceClass.getConstructor();
                        serviceImpl = (Service) serviceConstructor.newInstance();
                        serviceImplHashMap.put(service.getName(), serviceImpl);
                    }
                } catch (Exception e) {
                    // A failed construction caches nothing, so the next call tries the constructor
                    // again.
                    e.printStackTrace();
                }
            }
            return (T) serviceImpl;
        }
    }

    private <T> void registerService(Class<?> service, Class<? extends Service> proxy) {
        if (service != null && proxy != null) {
            serviceClassHashMap.put(service.getName(), proxy);
        }
    }

    private <T> void unregisterService(Class<?> service, Class<? extends Service> proxy) {
        if (service != null && proxy != null) {
            // Removes the class mapping for the interface whatever proxy is given; proxy only has
            // to be non-null.
            serviceClassHashMap.remove(service.getName());
        }
    }

    public interface Service {

    }
}

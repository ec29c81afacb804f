/*
 * Picks the ad-network manager singleton that matches a config's partner name, so callers can send
 * ad requests to one SDK without naming its class. getManager prepares a manager: it logs the
 * config, returns null for API ads, resolves the partner through a switch of getInstance calls,
 * and then runs init2 on the result. obtainManager resolves the same partner names through a
 * second switch of other static accessors and returns that result without calling init2. The
 * factory is a lazily created process-wide singleton and holds no other state.
 */
package com.smart.system.advertisement.manager;

import android.content.Context;

import com.smart.system.advertisement.TTADPackage.TTAdManager2;
import com.smart.system.advertisement.bd.BdAdManager;
import com.smart.system.advertisement.baidu.BmobAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.express.ExpressAdManager;
import com.smart.system.advertisement.feed.GroMoreAdManager;
import com.smart.system.advertisement.feed3.UMAdManager;
import com.smart.system.advertisement.fullscreen.SigmobAdManager;
import com.smart.system.advertisement.gdt.GDTAdManager;
import com.smart.system.advertisement.jd.JdAdManager;
import com.smart.system.advertisement.oppo.OppoAdManager;
import com.smart.system.advertisement.plb.PlbAdManager;
import com.smart.system.advertisement.topon.TopOnAdManager;
import com.smart.system.advertisement.vivo.VivoAdManager;
import com.smart.system.advertisement.xiaomi.XiaomiAdManager;

public final class AdManagerFactory {
    /**
     * volatile is needed for double-checked locking, so that a thread reading a non-null value
     * sees a fully constructed factory rather than a partly published one.
     */
    private static volatile AdManagerFactory instance;

    private AdManagerFactory() {}

    public static AdManagerFactory getInstance() {
        // The first check lets later calls skip the lock. The second check, inside the lock, stops
        // two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AdManagerFactory.class) {
                if (instance == null) {
                    instance = new AdManagerFactory();
                }
            }
        }
        return instance;
    }

    public void reset() {
    }

    /**
     * Returns null when the config is null, is an API ad, or names an unknown partner. Otherwise
     * it returns the partner's manager after init2 has filled in its app id. A null partner name
     * throws a NullPointerException from the switch, because the config null check does not cover
     * it.
     */
    public BaseAdManager getManager(Context context, AdConfigData config) {
        if (config == null) {
            AdLogger.logDebug("AdMagerFactory", "getManager config null.");
            return null;
        }

        AdLogger.logDebug(
                "AdMagerFactory",
                String.format(
                        "getManager partner = %s, p-type = %d, p-accessType = %d",
                        config.getPartnerName(),
                        config.getPartnerType(),
                        config.getPartnerAccessType()
                )
        );

        // API ads are served without a network SDK, so no manager is resolved for them.
        if (config.isAPIAD()) {
            return null;
        }
        BaseAdManager manager = getSdkRealAdManager(config.getPartnerName());
        // init2 runs on every call, but it only sets the app id while that id is still empty.
        // Repeated calls therefore keep the first id. The manager that init2 returns is the same
        // object, so its return value is not needed.
        if (manager != null) {
            manager.init2(context);
        }
        return manager;
    }

    /**
     * Matching is exact and case-sensitive, so "TopOn" matches but "TOPON" or "topon" falls
     * through with no default branch and the method returns null. Each case takes the network's
     * singleton through its getInstance accessor.
     */
    private BaseAdManager getSdkRealAdManager(String partner) {
        BaseAdManager adManager = null;
        switch (partner) {
            case "PLB":
                adManager = PlbAdManager.getInstance();
                break;
            case "TT":
                adManager = TTAdManager2.getInstance();
                break;
            case "TTGM":
                adManager = GroMoreAdManager.getInstance();
                break;
            case "TC":
                adManager = GDTAdManager.getInstance();
                break;
            case "VIVO":
                adManager = VivoAdManager.getInstance();
                break;
            case "XIAOMI":
                adManager = XiaomiAdManager.getInstance();
                break;
            case "BD":
                adManager = BdAdManager.getInstance();
                break;
            case "BMOB":
                adManager = BmobAdManager.getInstance();
                break;
            case "UM":
                adManager = UMAdManager.getInstance();
                break;
            case "OPPO":
                adManager = OppoAdManager.getInstance();
                break;
            case "SM":
                adManager = SigmobAdManager.getInstance();
                break;
            case "JJ":
                adManager = ExpressAdManager.getInstance();
                break;
            case "JD":
                adManager = JdAdManager.getInstance();
                break;
            case "TopOn":
                adManager = TopOnAdManager.getInstance();
                break;
        }
        AdLogger.logDebug("AdMagerFactory", "getSDKRealAdManager");
        return adManager;
    }

    /**
     * Resolves the same partner names as getManager, using each class's own alternative accessor,
     * and never calls init2. Callers therefore get the manager in whatever state it is already in.
     */
    public BaseAdManager obtainManager(AdConfigData config) {
        if (config == null) {
            AdLogger.logDebug("AdMagerFactory", "obtainManager config null.");
            return null;
        }
        if (config.isAPIAD()) {
            return null;
        }
        return getSdkManagerInstance(config.getPartnerName());
    }

    /**
     * The names and coverage must stay in step with getSdkRealAdManager. A partner added to only
     * one switch would be found by getManager but return null here, or the other way round. An
     * unknown name yields null, and a null name throws from the switch.
     */
    private BaseAdManager getSdkManagerInstance(String partner) {
        BaseAdManager adManager = null;
        switch (partner) {
            case "PLB":
                adManager = PlbAdManager.peekInstance();
                break;
            case "TT":
                adManager = TTAdManager2.getCachedInstance();
                break;
            case "TTGM":
                adManager = GroMoreAdManager.peekInstance();
                break;
            case "TC":
                adManager = GDTAdManager.peekInstance();
                break;
            case "VIVO":
                adManager = VivoAdManager.getExistingInstance();
                break;
            case "XIAOMI":
                adManager = XiaomiAdManager.getExistingInstance();
                break;
            case "BD":
                adManager = BdAdManager.peekInstance();
                break;
            case "BMOB":
                adManager = BmobAdManager.peekInstance();
                break;
            case "UM":
                adManager = UMAdManager.peekInstance();
                break;
            case "OPPO":
                adManager = OppoAdManager.peekInstance();
                break;
            case "SM":
                adManager = SigmobAdManager.peekInstance();
                break;
            case "JJ":
                adManager = ExpressAdManager.peekInstance();
                break;
            case "JD":
                adManager = JdAdManager.peekInstance();
                break;
            case "TopOn":
                adManager = TopOnAdManager.getInstanceOrNull();
                break;
        }

        return adManager;
    }
}

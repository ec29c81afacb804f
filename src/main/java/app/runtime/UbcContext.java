/*
 * Context for the stats library. It reports beta only in beta builds, never reports peak time or
 * sampling, and returns null for experiment info and the whitelist.
 */
package app.runtime;

import com.baidu.ubc.IUBCContext;

import java.util.List;

import app.context.AppContext;
import novel.ui.BuildConfig;

public class UbcContext implements IUBCContext {
    public UbcContext() {
        // Runs AppContext.init before the library makes any of these calls.
        AppContext.init();
    }

    @Override
    public boolean isBeta() {
        return BuildConfig.BETA;
    }

    @Override
    public String getABTestExpInfos() {
        return null;
    }

    @Override
    public boolean isPeakTime() {
        return false;
    }

    @Override
    public boolean isSampled(String ubc) {
        return false;
    }

    @Override
    public List<String> whiteIdList() {
        return null;
    }
}

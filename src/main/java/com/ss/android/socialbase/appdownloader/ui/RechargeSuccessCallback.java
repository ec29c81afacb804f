package com.ss.android.socialbase.appdownloader.ui;

/**
 * {@link AlertBuilder} 的抽象基类，setCancelable 默认返回 null。
 */
public abstract class RechargeSuccessCallback implements AlertBuilder {
    /**
     * @param cancelable 是否可取消。
     * @return null。
     */
    @Override
    public AlertBuilder setCancelable(boolean cancelable) {
          // Returns null rather than this, so a chained call after setCancelable has nothing to
          // continue on.
          return null;
    }
}

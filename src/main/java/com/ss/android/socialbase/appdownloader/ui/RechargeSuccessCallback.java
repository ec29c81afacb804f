package com.ss.android.socialbase.appdownloader.ui;

/**
 * {@link AlertBuilder} 的抽象基类，setCancelable 默认返回当前实例。
 */
public abstract class RechargeSuccessCallback implements AlertBuilder {
    /**
     * @param cancelable 是否可取消。
     * @return 当前实例。
     */
    @Override
    public AlertBuilder setCancelable(boolean cancelable) {
          // Returns this, so a chained call after setCancelable can continue on the same
          // builder.
          return this;
    }
}

package com.smart.system.advertisement.window;

/**
 *@description:  悬浮窗服务回调
 */
public interface FloatMonkCallback {

}

package com.smart.system.advertisement.group;

import java.io.Serializable;

/**
 * 用于标记分组请求模式中的广告回调
 */
public interface AdResultCallback extends Serializable {

}

package com.evbeto.appupgrade.sdk.logic;

/*********************************************
 * 所有manager接受的参数均需要该接口的实现
 */
public interface IRequest {
}

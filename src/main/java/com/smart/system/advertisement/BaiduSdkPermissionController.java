/*
 * Chainable on/off switches for the data an ad SDK may read: device id, location, storage, app
 * list and device info. Every flag starts false, so each permission is withheld until its setter
 * is called with true. The fields are package-private, so classes in this package can also set
 * them without the setters.
 */
package com.smart.system.advertisement;

import androidx.annotation.Keep;

/**
 * @description: 百度sdk权限开关类
 */
@Keep
public class BaiduSdkPermissionController {

    //读取设备ID
    boolean permReadDeviceID = false;
    //位置信息
    boolean permLocation = false;
    //读取存储卡信息
    boolean permStorage = false;
    //是否允许上传应用列表
    boolean permAppList = false;
    //设备信息
    boolean permDeviceInfo = false;


    /**
     * Each getter only returns its stored flag.
     */
    public boolean isPermAppList() {
        return permAppList;
    }

    public boolean isPermDeviceInfo() {
        return permDeviceInfo;
    }

    public boolean isPermLocation() {
        return permLocation;
    }

    public boolean isPermReadDeviceID() {
        return permReadDeviceID;
    }

    public boolean isPermStorage() {
        return permStorage;
    }

    /**
     * Each setter returns this, so calls chain, for example new
     * BaiduSdkPermissionController().setPermLocation(true).setPermStorage(true).
     */
    public BaiduSdkPermissionController setPermAppList(boolean permAppList) {
        this.permAppList = permAppList;
        return this;
    }

    public BaiduSdkPermissionController setPermDeviceInfo(boolean permDeviceInfo) {
        this.permDeviceInfo = permDeviceInfo;
        return this;
    }

    public BaiduSdkPermissionController setPermLocation(boolean permLocation) {
        this.permLocation = permLocation;
        return this;
    }

    public BaiduSdkPermissionController setPermReadDeviceID(boolean permReadDeviceID) {
        this.permReadDeviceID = permReadDeviceID;
        return this;
    }

    public BaiduSdkPermissionController setPermStorage(boolean permStorage) {
        this.permStorage = permStorage;
        return this;
    }
}

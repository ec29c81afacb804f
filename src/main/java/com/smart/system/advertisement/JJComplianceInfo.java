/*
 * Mutable holder for an app's compliance details: a privacy policy link, the app name and version,
 * the developer name, a function description link, and permission descriptions given both as a map
 * and as a link. Every field starts null, and the setters store values without checks.
 */
package com.smart.system.advertisement;

import java.util.Map;

public class JJComplianceInfo {

    private String privacyUr; // 隐私政策
    private String appName; // app的名称
    private String appVersion; // app的版本
    private String developerName; // app开发者名字
    private String FunctionDescUrl; // 功能描述的连接
    private Map<String, String> permissionsMap; //app申请的权限描述
    private String permissionUrl; //权限描述的连接

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getFunctionDescUrl() {
        return FunctionDescUrl;
    }


    public String getPermissionUrl() {
        return permissionUrl;
    }

    public Map<String, String> getPermissionsMap() {
        return permissionsMap;
    }

    public String getPrivacyUr() {
        return privacyUr;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeveloperName(String developerName) {
        this.developerName = developerName;
    }

    public void setFunctionDescUrl(String functionDescUrl) {
        FunctionDescUrl = functionDescUrl;
    }

    public void setPermissionUrl(String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    /**
     * Keeps the caller's map itself, so later changes to that map show through getPermissionsMap.
     */
    public void setPermissionsMap(Map<String, String> permissionsMap) {
        this.permissionsMap = permissionsMap;
    }

    public void setPrivacyUr(String privacyUr) {
        this.privacyUr = privacyUr;
    }
}

package com.evbeto.appupgrade.sdk;

import com.evbeto.appupgrade.sdk.logic.vo.VersionInfo;

/** The new version that the last check found. */
public interface IVersionInfo {
    VersionInfo getNewVersion();
}

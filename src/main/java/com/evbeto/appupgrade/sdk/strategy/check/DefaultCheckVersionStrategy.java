/*
 * Runs a version check in the calling thread: reads the HTTP response, parses it with
 * VersionParser, and reports through the callback. Network and SDK exceptions are only printed and
 * end as error 104, and so does a parse failure. A version counts as new only with a nonzero code
 * and a non-empty name. Only then is hasVersion called and event 10 reported.
 */
package com.evbeto.appupgrade.sdk.strategy.check;

import android.text.TextUtils;

import com.evbeto.appupgrade.sdk.exception.AppUpgradeException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeNetException;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeParserException;
import com.evbeto.appupgrade.sdk.logic.vo.NewVersion;
import com.evbeto.appupgrade.sdk.net.CheckVersionJob;
import com.evbeto.appupgrade.sdk.net.HttpUtils;
import com.evbeto.appupgrade.sdk.net.version.VersionParser;
import com.evbeto.appupgrade.sdk.utils.Log;

public class DefaultCheckVersionStrategy implements CheckStrategy<CheckVersionJob> {
    @Override
    public void checkVersion(CheckVersionJob request, ICheckVersionStrategyCb cb) {
        String result = null;
        try {
            result = HttpUtils.readStreamToString(HttpUtils.checkVersion(request.getContext(), request.getRequest(), request.getAppKey()));
        } catch (AppUpgradeNetException e) {
            e.printStackTrace();
        } catch (AppUpgradeException e) {
            e.printStackTrace();
        }

        // Both caught exceptions leave result null, so either one ends here as error 104.
        if (result == null) {
            cb.onError(104);
            return;
        }
        VersionParser parser = new VersionParser(request.getContext(), request.getAppKey());
        try {
            NewVersion version = parser.parse(result);
            if (version.getVersionCode() == 0 || TextUtils.isEmpty(version.getVersionName())) {
                cb.noVersion();
                return;
            }
            cb.hasVersion(version);
            // The report runs after hasVersion, so a failed report is only logged and never
            // changes what the callback received.
            try {
                HttpUtils.reportEvent(request.getContext(), 10, version);
            } catch (AppUpgradeNetException e1) {
                Log.e("CheckVersionStrategy", "checkversion upload error: ");
            }
        } catch (AppUpgradeParserException e2) {
            Log.e("CheckVersionStrategy", "checkversion parser error: " + result);
            cb.onError(104);
        }
    }
}

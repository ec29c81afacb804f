/*
 * Reads a JSON command from the launching activity's intent extra "commanddata" and, when its
 * "mode" equals the caller's callType, consumes the extra and acts on its "data" string. Mode 1
 * simply returns that string. Other modes parse it as an intent URI and hand it to the first kind
 * of component that resolves it, trying activities, then broadcast receivers, then services.
 * setPackageForIntent pins the intent to this app's own package when one of the resolved matches
 * belongs to it. The return value is the data string when it was handled, otherwise null.
 */
package app.command;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import app.novel.browser2.NovelAppHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommandParser {
    private static final String TAG = "CommandParser";
    /**
     * Logging below happens only when this is true; the trailing "&& true" leaves it equal to
     * NovelAppHelper.enabled.
     */
    public static final boolean debugEnabled = NovelAppHelper.enabled && true;

    /**
     * Returns null for a missing activity, intent or extra, invalid JSON, a mode mismatch, or a
     * URI that nothing resolves; an empty "data" string is returned as is without dispatching.
     */
    public static String dispatchCommand(Activity act, int callType) {
        if (act == null || act.getIntent() == null) return null;

        String commandInfo = act.getIntent().getStringExtra("commanddata");
        if (TextUtils.isEmpty(commandInfo)) return null;

        try {
            JSONObject command = new JSONObject(commandInfo);


            // getInt throws JSONException when "mode" is missing or not numeric, which lands in
            // the outer catch and yields null.
            int mode = command.getInt("mode");

            if (mode == callType) {
                // The extra is removed only on a mode match, so a call with a different callType
                // leaves the command for a later matching call, and a matched command is not
                // handled twice from the same intent.
                act.getIntent().removeExtra("commanddata");
                final String uri = command.getString("data");
                if (TextUtils.isEmpty(uri)) {
                    return uri;
                }

                // In mode 1 the data is handed back as is, without being dispatched as an intent.
                if (mode == 1) {
                    return uri;
                }

                try {
                    PackageManager pm = act.getPackageManager();
                    // A string that is not a valid intent URI throws here and is caught below,
                    // giving null.
                    Intent intent = Intent.parseUri(uri, 0);
                    // With component and selector cleared, the intent is resolved only through its
                    // action, data and categories in the queries that follow.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
                    if (resolveInfos != null && resolveInfos.size() > 0) {
                        if (debugEnabled) {
                            Log.d(TAG, "Intent sent to actvity! ===> " + intent.toURI());
                        }

                        setPackageForIntent(act, intent, resolveInfos);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        act.startActivity(intent);
                        return uri;
                    }

                    // Reached only when no activity matches; the same intent object is then
                    // queried as a broadcast and, failing that, as a service.
                    List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, 0);
                    if (receivers != null && receivers.size() > 0) {
                        if (debugEnabled) {
                            Log.d(TAG, "Intent broadcasted to app! ===> " + intent.toURI());
                        }

                        setPackageForIntent(act, intent, receivers);
                        act.sendBroadcast(intent);
                        return uri;
                    }

                    List<ResolveInfo> serviceInfos = pm.queryIntentServices(intent, 0);

                    if (serviceInfos != null && serviceInfos.size() > 0) {
                        if (debugEnabled) {
                            Log.d(TAG, "Intent sent to service! ===> " + intent.toURI());
                        }

                        setPackageForIntent(act, intent, serviceInfos);
                        act.startService(intent);
                        return uri;
                    }
                } catch (Exception e) {
                    if (debugEnabled) {
                        Log.e(TAG, "uri to intent fail \r\n" + e.getMessage());
                    }
                }
            }

        } catch (JSONException e) {
            if (debugEnabled) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Walks the matches in order and sets the intent's package to this app's package on the first
     * activity or service match from this app; if none is found the intent stays unpinned. Results
     * of queryBroadcastReceivers carry activityInfo, so receivers are matched by the first branch.
     */
    public static void setPackageForIntent(Context context, Intent intent, List<ResolveInfo> resolveInfos) {
        String packageName = context.getPackageName();

        for (ResolveInfo info : resolveInfos) {
            if (info == null) continue;

            if (debugEnabled) {
                Log.d(TAG, "info.resolvePackageName=" + info.resolvePackageName + ", packageName=" + packageName);
            }
            if (info.activityInfo != null
                    && TextUtils.equals(info.activityInfo.packageName, packageName)) {
                intent.setPackage(packageName);
                return;
            } else if (info.serviceInfo != null
                    && TextUtils.equals(info.serviceInfo.packageName, packageName)) {
                intent.setPackage(packageName);
                return;
            }
        }
    }
}

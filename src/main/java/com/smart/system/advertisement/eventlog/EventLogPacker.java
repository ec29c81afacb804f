/*
 * Packs stored event logs into one JSON body of the form {"data":{"ui":...,"common":[...]}} and
 * records which rows made it in. Only CommonEventLog entries are used. Each becomes a node with
 * keys e and t and optional v and a, and its row id goes to the success or failed list of the
 * returned EventLogPayload.
 */
package com.smart.system.advertisement.eventlog;

import android.text.TextUtils;

import com.smart.system.advertisement.debug.AdLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventLogPacker {
    private static final String TAG = "d";

    /**
     * Returns null for a null or empty list, and also when none of the entries is a
     * CommonEventLog.
     */
    public static EventLogPayload packEventLogs(List<BaseEventLog> messageModels, String uiConfig) {
        if (messageModels == null || messageModels.isEmpty()) {
            AdLogger.logDebug(TAG, "packEventLogToJson messageModels == null || messageModels.isEmpty(), return null;");
            return null;
        }

        List<CommonEventLog> commonLogs = new ArrayList<>();
        int size = messageModels.size();
        for (int i = 0; i < size; i++) {
            BaseEventLog messageModel = messageModels.get(i);
            // Entries of any other BaseEventLog subtype are dropped without being recorded in
            // either id list.
            if (messageModel instanceof CommonEventLog) {
                commonLogs.add((CommonEventLog) messageModel);
            }
        }
        if(commonLogs.isEmpty()){
            AdLogger.logDebug(TAG, "packEventLogToJson iLogMap.isEmpty() && sLogs.isEmpty() && cLogs.isEmpty() && commonLogs.isEmpty(), continue;");
            return null;
        }

        return buildPayload(uiConfig, commonLogs);
    }

    private static EventLogPayload buildPayload(String uiConfig, List<CommonEventLog> commonLogs) {
        JSONObject root = new JSONObject();
        List<Integer> rowIds = new ArrayList<>();
        List<Integer> successRowIds = new ArrayList<>();
        List<Integer> failedRowIds = new ArrayList<>();

        // If a put here throws, the error is printed and the payload is still returned with
        // whatever root holds at that point, possibly an empty object.
        try {
            JSONObject dataContainer = new JSONObject();
            dataContainer.put("ui", uiConfig);
            dataContainer.put("common", buildCommonNodes(commonLogs, successRowIds, failedRowIds));
            root.put("data", dataContainer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new EventLogPayload(root.toString(), rowIds, successRowIds, failedRowIds);
    }

    private static JSONArray buildCommonNodes(List<CommonEventLog> logs, List<Integer> successIds, List<Integer> failedIds) throws JSONException {
        JSONArray array = new JSONArray();
        int size = logs.size();
        for (int i = 0; i < size; i++) {
            CommonEventLog log = logs.get(i);
            try {
                JSONObject object = new JSONObject();
                object.put("e", log.getEventId());
                object.put("t", log.getTime());
                String valueJson = log.getValueJson();
                // A null or empty string leaves the key out; non-empty text that is not valid JSON
                // throws and sends the row to the failed list instead. Example: logs for rows 4, 5
                // and 6, where row 5 has a bad value string, give a two-node array, success [4, 6]
                // and failed [5].
                if (!TextUtils.isEmpty(valueJson)) {
                    object.put("v", new JSONObject(valueJson));
                }
                String arrayJson = log.getArrayJson();
                if (!TextUtils.isEmpty(arrayJson)) {
                    object.put("a", new JSONArray(arrayJson));
                }
                array.put(object);
                successIds.add(Integer.valueOf(log.getDbRowId()));
            } catch (JSONException e) {
                int rowId = log.getDbRowId();
                failedIds.add(rowId);
                AdLogger.logDebug(TAG, "createCommonNode, fail, row:" + rowId);
                e.printStackTrace();
            }
        }
        return array;
    }
}

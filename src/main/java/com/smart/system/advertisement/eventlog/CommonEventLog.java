/*
 * An event log that keeps its value object and its array as JSON text. It can be built from parsed
 * JSON or from stored strings, and EventLogPacker parses the text again when it packs the log.
 */
package com.smart.system.advertisement.eventlog;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonEventLog extends BaseEventLog
{
    private String valueJson;
    private String arrayJson;

    public CommonEventLog(int eventId, String time, JSONObject valueJson, JSONArray arrayJson) {
        // Both JSON arguments must be non-null, since toString is called on them; the row id is
        // set to -1, the same value BaseEventLog starts with.
        this(-1, eventId, time, valueJson.toString(), arrayJson.toString());
    }

    public CommonEventLog(int dbRowId, int eventId, String time, String valueJson, String arrayJson) {
        this.dbRowId = dbRowId;
        this.eventId = eventId;
        this.time = time;
        this.valueJson = valueJson;
        this.arrayJson = arrayJson;
    }

    public String getArrayJson()
    {
        return arrayJson;
    }

    public String getValueJson()
    {
        return valueJson;
    }

    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("CommonEventLog")
                .append(" [dbRowId=")
                .append(dbRowId)
                .append(", eventId=")
                .append(eventId)
                .append(", time=")
                .append(time)
                .append(", v=")
                .append(valueJson)
                .append(", a=")
                .append(arrayJson)
                .append("]");
        return buffer.toString();
    }
}

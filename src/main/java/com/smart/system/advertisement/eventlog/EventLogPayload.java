/*
 * Carries the packed JSON text together with the row ids of logs that were packed and of logs that
 * failed to parse.
 */
package com.smart.system.advertisement.eventlog;

import java.util.List;

public class EventLogPayload {
    public String json;
    public List<Integer> successRowIds = null;
    public List<Integer> failedRowIds = null;

    public EventLogPayload(String json, List<Integer> rowIds, List<Integer> successRowIds, List<Integer> failedRowIds) {
        this.json = json;
        this.successRowIds = successRowIds;
        this.failedRowIds = failedRowIds;
    }
}

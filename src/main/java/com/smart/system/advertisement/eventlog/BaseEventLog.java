/*
 * Holds the fields shared by event logs: a storage row id starting at -1, an event id and a time.
 */
package com.smart.system.advertisement.eventlog;

public class BaseEventLog {
    protected int dbRowId = -1;
    protected int eventId;
    protected String time;

    public int getDbRowId()
    {
        return dbRowId;
    }

    public int getEventId() {
        return eventId;
    }

    public String getTime()
    {
        return time;
    }
}

/*
 * Holds the fields parsed from a read-time sync reply.
 */
package app.novel.readflow;

public class ReadTimeSyncData {
    public int weekReadTime;
    public String status;
    public String lastUpdateTime;
}

/*
 * Value class for one reader activity task, mapped to JSON by Gson through its SerializedName
 * keys. The getters are final, but the fields stay public and writable. equals, hashCode and
 * toString all use the same four fields.
 */
package app.novel;

import java.util.Objects;

public final class ReaderActTaskData {
    @com.google.gson.annotations.SerializedName("taskId")
    public String taskId;

    @com.google.gson.annotations.SerializedName("status")
    public Integer status;

    @com.google.gson.annotations.SerializedName("type")
    public String type;

    @com.google.gson.annotations.SerializedName("needReadTime")
    public Long needReadTime;

    /**
     * Boxed types let status and needReadTime be null, and equals and hashCode both handle that
     * case.
     */
    public ReaderActTaskData(String taskId, Integer status, String type, Long needReadTime) {
        this.taskId = taskId;
        this.status = status;
        this.type = type;
        this.needReadTime = needReadTime;
    }

    public final Long getNeedReadTime() {
        return this.needReadTime;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance gives true at once, and null or any other type gives false. Otherwise
        // every field must match under Objects.equals, which treats two nulls as equal.
        if (this != o) {
            if (o instanceof ReaderActTaskData) {
                ReaderActTaskData that = (ReaderActTaskData) o;
                if (Objects.equals(this.taskId, that.taskId) && Objects.equals(this.status, that.status)
                        && Objects.equals(this.type, that.type) && Objects.equals(this.needReadTime, that.needReadTime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.taskId;
        int i = 0;
        // Computes ((h(taskId)*31 + h(status))*31 + h(type))*31 + h(needReadTime), counting 0 for
        // null, so all-null fields give 0. It uses the same fields as equals, so equal tasks hash
        // alike.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Integer num = this.status;
        hashCode = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        str = this.type;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Long l = this.needReadTime;
        if (l != null) {
            i = l.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "ReaderActTaskData(taskId=" + this.taskId + ", status=" + this.status + ", type=" + this.type + ", needReadTime=" + this.needReadTime + ")";
    }
}

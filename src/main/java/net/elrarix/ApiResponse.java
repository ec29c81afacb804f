/*
 * Holds a JSON reply as a numeric code, a message and a typed payload, which Gson maps through the
 * serialized names and Expose marks.
 */
package net.elrarix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 基础数据返回格式
 *
 * @param <T> 具体类型
 */
public class ApiResponse<T> {

    @SerializedName("code")
    @Expose
    public int code;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public T data;


    @Override
    public String toString() {
        // The printed label is JsonResult, not the class name, so log searches must use that text.
        return "JsonResult{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}

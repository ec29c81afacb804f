/*
 * Plain data holder for a tool result: a code, a message and a detail string.
 */
package model;

public class ToolResultInfo {
    public String detail;
    public int code;
    public String message;
}

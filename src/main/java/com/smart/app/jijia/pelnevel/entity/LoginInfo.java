package com.smart.app.jijia.pelnevel.entity;

/**
 * The user id that the server hands back on login; stored as JSON under "login_info".
 */
public class LoginInfo {
    public String uid;

    /**
     * Null until the server's value has been filled in.
     */
    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // A null uid prints as "null".
        return "LoginInfo{uid='" + uid + "'}";
    }
}

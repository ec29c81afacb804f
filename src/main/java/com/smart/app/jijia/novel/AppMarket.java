/*
 * Lists the app-store markets, and each constant's value string is the same as its own name, as
 * getValue returns it.
 */
package com.smart.app.jijia.novel;

public enum AppMarket {
    OPPO("OPPO"),
    YingYongBao("YingYongBao"),
    Gionee("Gionee"),
    VIVO("VIVO"),
    None("None"),
    XiaoMi("XiaoMi"),
    HuaWei("HuaWei");

    private String value;

    AppMarket(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

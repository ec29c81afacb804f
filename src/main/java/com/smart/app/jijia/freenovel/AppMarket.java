/*
 * Enumerates app-store channels; each constant carries a value string, returned by getValue, that
 * equals the constant's own name.
 */
package com.smart.app.jijia.freenovel;

public enum AppMarket {
    OPPO("OPPO"),
    YingYongBao("YingYongBao"),//应用宝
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

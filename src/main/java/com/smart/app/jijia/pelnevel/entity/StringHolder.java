/*
 * Mutable box for one String, which is null until setValue is called.
 */
package com.smart.app.jijia.pelnevel.entity;

/**
 * 辅助用类：持有String类型的数据
 */
public class StringHolder
{
    private String value;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}

/*
 * Wraps one shared Gson instance to convert JSON to objects and back. The fromJson overloads
 * return null for null or empty input and let a JsonSyntaxException reach the caller. The
 * fromJsonSafe overloads turn any exception into null, and toJson returns null if serialization
 * throws.
 */
package com.smart.system.commonlib;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Gson工具类
 *
 */
public class GsonUtils
{
    public static final Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).excludeFieldsWithoutExposeAnnotation().create();

    /**
     * json解析成对象
     *
     * @param json  json 数据
     * @param clazz 需要解析成的对象
     * @return 解析成功的对象，否则返回null
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException
    {
        //clazz不能是基本数据类型，否则会出现异常IllegalArgumentException
        T obj = null;
        // Null or "" input skips parsing and returns null, and no exception is thrown.
        if (!TextUtils.isEmpty(json))
        {
            try
            {
                obj = GSON.fromJson(json, clazz);
            }
            catch (JsonSyntaxException jse)
            {
                throw jse;
            }
        }
        return obj;
    }

    /**
     * json解析成对象
     *
     * @param json 字符串
     * @param clz  类型
     * @return 解析的对象
     */
    @Nullable
    public static <T> T fromJsonSafe(String json, final Type clz)
    {
        T reslut = null;
        try
        {
            // Goes to the Type overload, so generic types such as a TypeToken type parse here
            // without throwing.
            reslut = fromJson(json, clz);
        }
        catch (Exception ignore)
        {
        }
        return reslut;
    }

    /**
     * json解析成对象
     *
     * @param json json 数据
     * @param type 类型信息
     * @return json解析成的对象
     * @throws JsonSyntaxException
     */
    @Nullable
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException
    {
        //type不能是基本数据类型，否则会出现异常IllegalArgumentException
        T obj = null;
        if (!TextUtils.isEmpty(json))
        {
            try
            {
                obj = GSON.fromJson(json, type);
            }
            catch (JsonSyntaxException jse)
            {
                throw jse;
            }
        }
        return obj;
    }

    /**
     * 将一个pojo对象转换为json格式的string
     *
     * @param object pojo对象
     * @return json字符串，失败时为null
     */
    public static String toJson(Object object)
    {
        String json = null;
        try
        {
            // Any exception thrown during serialization is swallowed and the method returns null.
            json = GSON.toJson(object);
        }
        catch (Exception e)
        {
        }
        return json;
    }

    /**
     * json解析成对象
     *
     * @param json  字符串
     * @param clazz 类型
     * @return 解析的对象
     */
    @Nullable
    public static <T> T fromJsonSafe(String json, final Class<T> clazz)
    {
        T reslut = null;
        try
        {
            reslut = fromJson(json, clazz);
        }
        catch (Exception ignore)
        {
        }
        return reslut;
    }
}

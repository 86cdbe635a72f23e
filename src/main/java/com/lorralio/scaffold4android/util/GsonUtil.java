/*
 * Converts JSON from a stream or a string, or a map or any object, into a typed bean or a Map,
 * creating a new Gson on each call; bean and map conversions pass through a JSON string.
 */
package com.lorralio.scaffold4android.util;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.Map;

public class GsonUtil {

    /**
     * 转成bean
     */
    public static <T> T toBean(InputStream is, Class<T> cls) {
        Gson gson = new Gson();
        String value = ConvertUtils.inputStream2String(is, "UTF-8");
        return gson.fromJson(value, cls);
    }

    /**
     * 转成bean
     */
    public static <T> T toBean(String jsonString, Class<T> cls) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, cls);
    }

    /**
     * 转成bean
     */
    public static <T> T toBean(Map jsonMap, Class<T> cls) {
        Gson gson = new Gson();
        String mapJson = gson.toJson(jsonMap);
        return gson.fromJson(mapJson, cls);
    }

    /**
     * 转成map的
     */
    public static <T> Map toMap(T object) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(object);
        // Parsing into a raw Map uses Gson's default types, so a field that holds 90 comes back as
        // the Double 90.0.
        return toBean(jsonString, Map.class);
    }
}

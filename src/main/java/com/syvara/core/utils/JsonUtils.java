package com.syvara.core.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 描述: Json工具 (Gson); null fields are left out of the output
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * json转对象; throws JsonSyntaxException on malformed json
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * 对象转json
     */
    public static String parseBeanToString(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * map转json
     */
    public static String parseMapToJson(Map<String, ?> map) {
        return GSON.toJson(map);
    }
}

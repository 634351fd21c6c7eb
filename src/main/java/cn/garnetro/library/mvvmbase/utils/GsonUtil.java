/*
 * Wraps one shared Gson so that a parse failure becomes a logged error and a null result instead
 * of an exception.
 */
package cn.garnetro.library.mvvmbase.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 解析工具：解析失败返回 null
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Malformed JSON throws JsonSyntaxException, a JsonParseException, so it is caught; a
            // null or empty json yields null from Gson itself.
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtils.error("fromJson error:" + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            return GSON.fromJson(json, typeToken.getType());
        } catch (JsonParseException e) {
            LogUtils.error("fromJson error:" + e.getMessage());
            return null;
        }
    }
}

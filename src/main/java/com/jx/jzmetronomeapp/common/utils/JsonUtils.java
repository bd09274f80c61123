/*
 * Reads text assets and converts between JSON and objects with one shared Gson instance.
 */
package com.jx.jzmetronomeapp.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON 读写工具
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    //读取 assets 中的 json 文件，失败返回 null
    public static String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            // Sizes the buffer from available(). The loop keeps reading until the buffer is full
            // or the stream ends, and only the bytes actually read are decoded as UTF-8.
            byte[] buffer = new byte[is.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = is.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(buffer, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    //json 数组转为列表，空内容得到空列表
    public static <T> List<T> parseJsonList(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        // TypeToken.getParameterized builds List<type> at run time, so Gson creates elements of
        // type rather than maps. The JSON text null yields null, which is turned into an empty
        // list below.
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}

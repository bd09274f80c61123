package com.jx.metronomelib.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 节拍音量 JSON：拍序号 → 音量类型，格式如 {"0":3,"1":1}。
 * listToJson writes a list in the same map format, so listToJson(strToMapToArr(json)) gives json back.
 */
public class JobUtil {

    private static final Gson GSON = new Gson();

    /** A null or empty text gives an empty map. */
    public static TreeMap<Integer, Integer> jsonToMap(String json) {
        TreeMap<Integer, Integer> map = null;
        if (json != null && !json.isEmpty()) {
            map = GSON.fromJson(json, new TypeToken<TreeMap<Integer, Integer>>() {}.getType());
        }
        return map == null ? new TreeMap<>() : map;
    }

    public static String mapToJson(TreeMap<Integer, Integer> map) {
        return GSON.toJson(map);
    }

    /** Throws on text that is not JSON of the class. */
    public static <T> T parseJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /** The map's values in key order. */
    public static List<Integer> strToMapToArr(String json) {
        return new ArrayList<>(jsonToMap(json).values());
    }

    /** List position i becomes key i; a null list gives "{}". */
    public static String listToJson(List<Integer> list) {
        TreeMap<Integer, Integer> map = new TreeMap<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                map.put(i, list.get(i));
            }
        }
        return mapToJson(map);
    }
}

/*
 * Collects key/value pairs through chained put calls. build returns the same map it filled, so
 * later puts still change it.
 */
package com.jx.jzmetronomeapp.common.utils;

import java.util.HashMap;

/**
 * 链式构建参数表
 */
public class MapBuilder {
    private final HashMap<String, Object> map = new HashMap<>();

    public static MapBuilder create() {
        return new MapBuilder();
    }

    public MapBuilder put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public HashMap<String, Object> build() {
        return map;
    }
}

/*
 * A HashMap whose put throws IllegalArgumentException on a repeated key instead of replacing the
 * earlier value.
 */
package com.example.router.util;

import java.util.HashMap;

/**
 * @Description 路由path 唯一的HashMap
 */
public class UniqueHashMap<K, V> extends HashMap<K, V> {

    @Override
    public V put(K key, V value) {
        // containsKey is also true for a key mapped to null, so that key blocks a second put too.
        if(containsKey(key)) {
            throw new IllegalArgumentException("container contains key = " + key + ", you need define unique key");
        } else {
            return super.put(key, value);
        }
    }
}

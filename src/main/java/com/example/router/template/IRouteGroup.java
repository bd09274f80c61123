/*
 * Contract for filling a string-keyed map with route metadata.
 */
package com.example.router.template;

import com.example.router.model.RouteMeta;

import java.util.Map;

/**
 * @Description 路由分组载入入口
 */

public interface IRouteGroup {
    public void loadInto(Map<String, RouteMeta> atlas);
}

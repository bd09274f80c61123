/*
 * Contract for filling a map from string keys to route-group classes.
 */
package com.example.router.template;

import java.util.Map;

/**
 * @Description 路由归并根节点记录器
 */

public interface IRouteRoot {
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}

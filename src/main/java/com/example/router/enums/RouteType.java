/*
 * The kinds of target that a RouteMeta records for a route.
 */
package com.example.router.enums;

/**
 * @Description 路由目标类型
 */
public enum RouteType {
    ACTIVITY,
    FRAGMENT,
    SERVICE,
    PROVIDER,
    UNKNOWN
}

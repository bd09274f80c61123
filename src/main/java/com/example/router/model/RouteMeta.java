/*
 * Immutable description of one route: its RouteType, target class, path and group. It is made only
 * through the static build factory, since the constructor is private.
 */
package com.example.router.model;

import com.example.router.enums.RouteType;

/**
 * @Description 一条路由的信息：类型、目标类、路径和分组
 */
public class RouteMeta {
    private final RouteType type;
    /**
     * The class that RouteRequest.navigation puts in its Intent as the screen to start.
     */
    private final Class<?> destination;
    private final String path;
    private final String group;

    private RouteMeta(RouteType type, Class<?> destination, String path, String group) {
        this.type = type;
        this.destination = destination;
        this.path = path;
        this.group = group;
    }

    public static RouteMeta build(RouteType type, Class<?> destination, String path, String group) {
        return new RouteMeta(type, destination, path, group);
    }

    public RouteType getType() {
        return type;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }
}

/*
 * Keeps the route table in static maps: init fills groupIndex from one root class per module, and
 * find loads a group's routes into routes the first time a path of that group is asked for. Both
 * methods are synchronized on the class, so a module's root is loaded only once even with callers
 * on several threads. find calls init itself, so callers need not call it first.
 */
package com.example.router.core;

import android.util.Log;

import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;
import com.example.router.util.ExtractRouteGroupUtils;
import com.example.router.util.UniqueHashMap;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 路由入口：init 载入各模块的路由根，request 按路径取得目标
 */
public class Router {
    private static final String TAG = "Router";
    private static final String[] ROOTS = {"login", "main", "metronome", "other", "pay", "train"};

    /**
     * Group name to the class that registers that group's routes, filled by init.
     */
    private static final Map<String, Class<? extends IRouteGroup>> groupIndex = new UniqueHashMap<>();
    private static final Map<String, RouteMeta> routes = new UniqueHashMap<>();
    /**
     * Groups already tried; a load that fails with a ReflectiveOperationException is still marked,
     * so it is not tried again.
     */
    private static final Map<String, Boolean> loadedGroups = new HashMap<>();
    private static boolean initialized;

    private Router() {
    }

    /**
     * Loads the route roots once; later calls do nothing.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        for (String module : ROOTS) {
            try {
                // For "login" the class name is com.example.router.root.moduleloginRouteRoot; a
                // module without such a class is logged and skipped, and init still finishes.
                Class<?> root = Class.forName("com.example.router.root.module" + module + "RouteRoot");
                ((IRouteRoot) root.getDeclaredConstructor().newInstance()).loadInto(groupIndex);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "no route root for " + module, e);
            }
        }
        initialized = true;
    }

    public static RouteRequest.Builder request(String path) {
        return new RouteRequest.Builder(path);
    }

    /**
     * The route registered for path, loading its group on first use; null when there is none.
     */
    static synchronized RouteMeta find(String path) {
        init();
        RouteMeta meta = routes.get(path);
        if (meta != null) {
            return meta;
        }
        String group;
        try {
            group = ExtractRouteGroupUtils.extract(path);
        } catch (RuntimeException e) {
            return null;
        }
        Class<? extends IRouteGroup> groupClass = groupIndex.get(group);
        // A path that is missing from a group already loaded returns null here without a reload.
        if (groupClass == null || loadedGroups.containsKey(group)) {
            return null;
        }
        try {
            groupClass.getDeclaredConstructor().newInstance().loadInto(routes);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot load route group " + group, e);
        }
        loadedGroups.put(group, true);
        return routes.get(path);
    }
}

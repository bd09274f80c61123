/*
 * Adds key "trains", not "train", pointing at trainsRouteGroup.class, so it matches the "/trains/"
 * path prefix.
 */
package com.example.router.root;

import com.example.router.group.trainsRouteGroup;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;

import java.util.Map;

public final class moduletrainRouteRoot implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("trains", trainsRouteGroup.class);
    }
}

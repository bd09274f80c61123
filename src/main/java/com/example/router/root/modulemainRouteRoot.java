/*
 * Puts the mainRouteGroup class under key "main". That class's loadInto supplies the two "/main/"
 * routes, and nothing is constructed here.
 */
package com.example.router.root;

import com.example.router.group.mainRouteGroup;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;

import java.util.Map;

public final class modulemainRouteRoot implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("main", mainRouteGroup.class);
    }
}

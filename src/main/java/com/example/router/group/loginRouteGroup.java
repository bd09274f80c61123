/*
 * Adds one activity route, LoginActivity, to the given map under "/login/LoginActivity". That path
 * is repeated as the stored path, in group "login", the name moduleloginRouteRoot maps to this
 * class.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzmetronomeapp.login.entry.LoginActivity;

import java.util.Map;

public final class loginRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/login/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/LoginActivity", "login"));
    }
}

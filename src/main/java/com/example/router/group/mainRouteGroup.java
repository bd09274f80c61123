/*
 * Registers two activity routes in group "main": FirstStartActivity at "/main/FirstStartActivity"
 * and MainActivity at "/main/MainActivity". Each path serves both as the map key and as the path
 * stored in the metadata.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzmetronomeapp.module_main.ui.FirstStartActivity;
import com.jx.jzmetronomeapp.module_main.ui.MainActivity;

import java.util.Map;

public final class mainRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/main/FirstStartActivity", RouteMeta.build(RouteType.ACTIVITY, FirstStartActivity.class, "/main/FirstStartActivity", "main"));
        atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/MainActivity", "main"));
    }
}

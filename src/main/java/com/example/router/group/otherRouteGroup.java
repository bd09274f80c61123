/*
 * Fills the given map with five activity routes for group "other": ActivityAboutUs,
 * ActivityDeleteAccount, ActivityHelpCenter, ActivitySetting and ExchangeVIPActivity. Each is
 * keyed by "/other/" plus its class name. The same path string is passed again to RouteMeta.build,
 * and "other" is the group key that moduleotherRouteRoot registers.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzmetronomeapp.module_other.ui.ActivityAboutUs;
import com.jx.jzmetronomeapp.module_other.ui.ActivityDeleteAccount;
import com.jx.jzmetronomeapp.module_other.ui.ActivityHelpCenter;
import com.jx.jzmetronomeapp.module_other.ui.ActivitySetting;
import com.jx.jzmetronomeapp.module_other.ui.ExchangeVIPActivity;

import java.util.Map;

public final class otherRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Key and third argument must stay identical. A plain HashMap silently replaces an
        // existing key, while a UniqueHashMap throws on it.
        atlas.put("/other/ActivityAboutUs", RouteMeta.build(RouteType.ACTIVITY, ActivityAboutUs.class, "/other/ActivityAboutUs", "other"));
        atlas.put("/other/ActivityDeleteAccount", RouteMeta.build(RouteType.ACTIVITY, ActivityDeleteAccount.class, "/other/ActivityDeleteAccount", "other"));
        atlas.put("/other/ActivityHelpCenter", RouteMeta.build(RouteType.ACTIVITY, ActivityHelpCenter.class, "/other/ActivityHelpCenter", "other"));
        atlas.put("/other/ActivitySetting", RouteMeta.build(RouteType.ACTIVITY, ActivitySetting.class, "/other/ActivitySetting", "other"));
        atlas.put("/other/ExchangeVIPActivity", RouteMeta.build(RouteType.ACTIVITY, ExchangeVIPActivity.class, "/other/ExchangeVIPActivity", "other"));
    }
}

/*
 * Adds three activity routes to group "pay": PayVer6Activity and PayVIPActivity from the pay
 * package, and ActivitySalePay from the salepay package. Each key is "/pay/" followed by the class
 * name, repeated as the stored path.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzmetronomeapp.module_pay.pay.PayVIPActivity;
import com.jx.jzmetronomeapp.module_pay.pay.PayVer6Activity;
import com.jx.jzmetronomeapp.module_pay.salepay.ActivitySalePay;

import java.util.Map;

public final class payRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/pay/PayVer6Activity", RouteMeta.build(RouteType.ACTIVITY, PayVer6Activity.class, "/pay/PayVer6Activity", "pay"));
        atlas.put("/pay/PayVIPActivity", RouteMeta.build(RouteType.ACTIVITY, PayVIPActivity.class, "/pay/PayVIPActivity", "pay"));
        atlas.put("/pay/ActivitySalePay", RouteMeta.build(RouteType.ACTIVITY, ActivitySalePay.class, "/pay/ActivitySalePay", "pay"));
    }
}

/*
 * Registers four activities in group "trains", each keyed "/trains/" plus its class name:
 * LevelTrainActivity, ListenTrainActivity, PaceTrainActivity and RhythmTrainActivity. The group
 * name has the trailing s, matching both the path prefix and the key moduletrainRouteRoot puts.
 * For example, extract("/trains/PaceTrainActivity") also returns "trains".
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzmetronomeapp.module_train.ui.LevelTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.ListenTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.PaceTrainActivity;
import com.jx.jzmetronomeapp.module_train.ui.RhythmTrainActivity;

import java.util.Map;

public final class trainsRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/trains/LevelTrainActivity", RouteMeta.build(RouteType.ACTIVITY, LevelTrainActivity.class, "/trains/LevelTrainActivity", "trains"));
        atlas.put("/trains/ListenTrainActivity", RouteMeta.build(RouteType.ACTIVITY, ListenTrainActivity.class, "/trains/ListenTrainActivity", "trains"));
        atlas.put("/trains/PaceTrainActivity", RouteMeta.build(RouteType.ACTIVITY, PaceTrainActivity.class, "/trains/PaceTrainActivity", "trains"));
        atlas.put("/trains/RhythmTrainActivity", RouteMeta.build(RouteType.ACTIVITY, RhythmTrainActivity.class, "/trains/RhythmTrainActivity", "trains"));
    }
}

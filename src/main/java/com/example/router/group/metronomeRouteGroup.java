/*
 * Adds ListenToneActivity, from the com.jx.metronome package, as the single route of group
 * "metronome". Its path "/metronome/ListenToneActivity" is both the key and the stored path.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.metronome.ListenToneActivity;

import java.util.Map;

public final class metronomeRouteGroup implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/metronome/ListenToneActivity", RouteMeta.build(RouteType.ACTIVITY, ListenToneActivity.class, "/metronome/ListenToneActivity", "metronome"));
    }
}

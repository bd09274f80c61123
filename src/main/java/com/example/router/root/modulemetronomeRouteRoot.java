/*
 * Records metronomeRouteGroup.class under "metronome", the group name its single route's metadata
 * carries. Only the class is stored, so no instance is created.
 */
package com.example.router.root;

import com.example.router.group.metronomeRouteGroup;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;

import java.util.Map;

public final class modulemetronomeRouteRoot implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("metronome", metronomeRouteGroup.class);
    }
}

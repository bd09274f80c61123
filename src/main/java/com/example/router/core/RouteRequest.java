/*
 * Carries one route path and a Bundle of extras, built through the nested Builder that
 * Router.request returns. navigation asks Router.find for the RouteMeta, so the route roots and
 * that path's group are loaded on first use.
 */
package com.example.router.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.router.model.RouteMeta;

/**
 * @Description 一次路由请求：路径和要带上的参数
 */
public class RouteRequest {
    private final String path;
    private final Bundle extras;

    private RouteRequest(String path, Bundle extras) {
        this.path = path;
        this.extras = extras;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * Starts the activity registered for the path; a non-Activity context starts it in a new task.
     * An unknown path or a null context is logged and nothing starts.
     */
    public void navigation(Context context) {
        RouteMeta meta = Router.find(path);
        if (meta == null || context == null) {
            Log.e("Router", "cannot navigate to " + path + (context == null ? ": no context" : ": no such route"));
            return;
        }
        Intent intent = new Intent(context, meta.getDestination());
        // Every extra put on the Builder goes onto the intent; an empty Bundle adds nothing.
        intent.putExtras(extras);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from an application or service
        // context, while an Activity context keeps the new screen in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class Builder {
        private final String path;
        private final Bundle extras = new Bundle();

        /**
         * Package-private, so callers get a Builder only through Router.request(path).
         */
        Builder(String path) {
            this.path = path;
        }

        public Builder putString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        /**
         * build may be called more than once; every RouteRequest it returns shares the Builder's
         * one Bundle, so later puts also show in earlier requests.
         */
        public RouteRequest build() {
            return new RouteRequest(path, extras);
        }
    }
}

/*
 * Takes a route path's first segment as its group name.
 */
package com.example.router.util;

/**
 * @Description 提取路由组名
 */

public class ExtractRouteGroupUtils {
    private ExtractRouteGroupUtils(){
        throw new AssertionError();
    }

    /**
     * For "/login/LoginActivity", indexOf finds the slash at 6, giving "login". A path with no
     * second slash makes indexOf return -1, so substring throws.
     */
    public static String extract(String path) {
        return path.substring(1, path.indexOf("/", 1));
    }
}

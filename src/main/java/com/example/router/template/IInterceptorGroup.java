/*
 * Contract for filling a map from names to interceptor classes.
 */
package com.example.router.template;

import java.util.Map;

/**
 * @Description 拦截器分组载入入口
 */

public interface IInterceptorGroup {
    public void loadInto(Map<String, Class<? extends IInterceptor>> interceptor);
}

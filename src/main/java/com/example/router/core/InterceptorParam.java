/*
 * Immutable holder that carries one RouteRequest, the request being intercepted, and hands it back
 * unchanged.
 */
package com.example.router.core;

/**
 * @Description 拦截参数：被拦截的请求
 */
public class InterceptorParam {
    private final RouteRequest request;

    public InterceptorParam(RouteRequest request) {
        this.request = request;
    }

    public RouteRequest getRequest() {
        return request;
    }
}

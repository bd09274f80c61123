package com.example.router.template;

import android.content.Context;

import com.example.router.core.InterceptorParam;
import com.example.router.core.InterceptorResult;

/**
 * @Description 路由拦截器
 */

public interface IInterceptor {
    /**
     * 执行拦截步骤
     *
     * @param context 上下文
     * @param param 拦截参数
     * @return 拦截结果
     */
    InterceptorResult proceed(Context context, InterceptorParam param);
}

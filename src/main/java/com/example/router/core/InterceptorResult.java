/*
 * Immutable yes-or-no answer: isProceed is true when the intercepted request may go on.
 */
package com.example.router.core;

/**
 * @Description 拦截结果：是否放行
 */
public class InterceptorResult {
    private final boolean proceed;

    public InterceptorResult(boolean proceed) {
        this.proceed = proceed;
    }

    public boolean isProceed() {
        return proceed;
    }
}

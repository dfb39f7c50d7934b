/*
 * Hook that inspects a Result; returning true marks it as intercepted.
 */
package com.ixretra.life.domain.core;

public interface ResultInterceptor {

    public boolean intercept(Result result);

}

/*
 * Registry of ResultInterceptors that are asked, in registration order, whether a result should be
 * consumed; the first one returning true ends the search and the remaining ones are not consulted.
 */
package com.ixretra.life.domain.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class UseCaseInterceptor {

    private final List<ResultInterceptor> resultInterceptors = Collections.synchronizedList(new ArrayList<ResultInterceptor>());

    @Inject
    public UseCaseInterceptor() { }

    public void addResultInterceptor(ResultInterceptor interceptor) {
        // Duplicates are skipped through contains, which compares with equals.
        if (!resultInterceptors.contains(interceptor)) {
            resultInterceptors.add(interceptor);
        }
    }

    public void removeResultInterceptor(ResultInterceptor interceptor) {
        resultInterceptors.remove(interceptor);
    }

    boolean interceptResult(Result result) {
        // Iterating a synchronized list requires holding its lock, otherwise a concurrent add or
        // remove could break the loop.
        synchronized (resultInterceptors) {
            for (ResultInterceptor interceptor : resultInterceptors) {
                if (interceptor.intercept(result)) {
                    return true;
                }
            }
        }
        return false;
    }

}

/*
 * Contract mapping an input to an Observable stream of output values.
 */
package com.ixretra.life.domain.core;

import io.reactivex.Observable;

public interface UseCase<I, O> {

    public Observable<O> create(I input);

}

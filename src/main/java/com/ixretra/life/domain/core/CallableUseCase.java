/*
 * Lets subclasses supply a synchronous call; act runs it through Observable.fromCallable on each
 * subscription, so exceptions it throws become stream errors.
 */
package com.ixretra.life.domain.core;

import io.reactivex.Observable;

public abstract class CallableUseCase<I, O>
        extends AbstractResultUseCase<I, O> {

    @Override
    public final Observable<Result<O>> act(final I input) {
        return Observable.fromCallable(() -> call(input));
    }

    protected abstract Result<O> call(I input);

}

/*
 * Base for use cases that turn an input into a stream of Result values: create wraps the
 * subclass's act in logging, timing, error conversion and interception. The interceptor and logger
 * are injected through setters after construction. Either may be absent, in which case logging is
 * skipped and no result is filtered out. Subclasses build their results with the success, error
 * and done helpers instead of constructing Result directly.
 */
package com.ixretra.life.domain.core;

import com.ixretra.life.domain.error.DomainException;
import com.ixretra.life.domain.utils.DomainLogger;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONException;

public abstract class AbstractResultUseCase<I, O>
        implements ResultUseCase<I, O> {

    /**
     * Taken from the runtime subclass, so log lines name the concrete use case.
     */
    private final String tag = getClass().getSimpleName();
    private UseCaseInterceptor interceptor;
    private DomainLogger domainLogger;

    @Inject
    public void setUseCaseInterceptor(UseCaseInterceptor useCaseInterceptor) { interceptor = useCaseInterceptor; }

    @Inject
    public void setDomainLogger(DomainLogger domainLogger) { this.domainLogger = domainLogger; }

    @Override
    public final Observable<Result<O>> create(final I input) {
        // defer postpones act and the timing holder until subscription, so each subscriber gets a
        // fresh source and its own start time.
        return Observable.defer(() -> {
            final LongHolder holder = new LongHolder();
            Observable<Result<O>> source;
            try {
                // A JSONException from act becomes an error stream, which the onErrorReturn step
                // below turns into a failure result.
                source = act(input);
            } catch (JSONException e) {
                source = Observable.error(e);
            }
            // The side-effect steps log Execute on subscribe, then Success or Failure for each
            // item, and finally Finish with the elapsed time; a start at 1000 ms ending at 1012 ms
            // logs "Elapsed Time: 12ms".
            return source.doOnSubscribe(c -> {
                logOperation("Execute", input);
                holder.set(System.currentTimeMillis());
            }).doOnNext(result -> {
                if (result.isSuccessful()) {
                    logOperation("Success", input, result.getData());
                } else {
                    logOperation("Failure", input, result.getError());
                }
            }).doOnTerminate(() -> logOperation("Finish", "Elapsed Time: " + (System.currentTimeMillis() - holder.get()) + "ms")
            ).onErrorReturn(e -> {
                logException(e);
                // Any throwable, including the JSONException above, is mapped to a failure Result
                // carrying the exception's code and message, so subscribers see a failed item
                // instead of onError; that item still passes through the interceptor filter.
                DomainException exception = DomainException.parseThrowable(e);
                logOperation("Exception", input, exception);
                return Result.failure(exception.getCode(), exception.getMessage(), null);
            }).filter(this::interceptResult);

        });
    }

    protected abstract Observable<Result<O>> act(I input) throws JSONException;

    /**
     * Used by filter: returns false, which drops the item, only when an interceptor exists and
     * claims the result, so an intercepted stream completes without emitting it.
     */
    private boolean interceptResult(Result result) {
        UseCaseInterceptor useCaseInterceptor = interceptor;
        return !(useCaseInterceptor != null && useCaseInterceptor.interceptResult(result));
    }

    protected final Observable<Result<O>> success(O data) {
        return Observable.just(successResult(data));
    }

    protected final Observable<Result<Empty>> done() {
        return Observable.just(Result.done());
    }

    protected final Observable<Result<O>> error(String code) {
        return Observable.just(errorResult(code));
    }

    protected final Observable<Result<O>> error(Result.Error error) {
        return Observable.just(Result.<O>failure(error, null));
    }

    protected final Result<O> successResult(O data) {
        return Result.success(data);
    }

    protected final Result<O> errorResult(String code) {
        return Result.failure(code, null);
    }

    protected final Result<O> errorResult(Result<?> errorResult) {
        return Result.failure(errorResult.getError(), null);
    }

    private void logOperation(String operation, I input, Object output) {
        logOperation(operation, String.format("input = %s, output = %s", input, output));
    }

    private void logOperation(String operation, Object extras) {
        logMessage("%s -> %s -> %s", tag, operation, extras);
    }

    private void logMessage(String message, Object... args) {
        if (domainLogger != null) {
            domainLogger.logMessage(message, args);
        }
    }

    private void logException(Throwable e) {
        if (domainLogger != null) {
            domainLogger.logException(tag, e);
        }
    }

    private static class LongHolder {
        private long value;
        public long get() { return value; }
        public void set(long value) { this.value = value; }
    }

}

/*
 * UseCase whose stream emits Result wrappers holding output type O.
 */
package com.ixretra.life.domain.core;

public interface ResultUseCase<I, O>
        extends UseCase<I, Result<O>> {
}

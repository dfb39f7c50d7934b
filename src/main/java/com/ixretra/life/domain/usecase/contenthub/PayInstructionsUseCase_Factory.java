/*
 * Supplies PayInstructionsUseCase instances through one shared factory object, since the use case
 * needs nothing injected.
 */
package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

public final class PayInstructionsUseCase_Factory implements Factory<PayInstructionsUseCase> {
  private static final PayInstructionsUseCase_Factory INSTANCE = new PayInstructionsUseCase_Factory();

  @Override
  public PayInstructionsUseCase get() {
    // Each call constructs a new use case; provideInstance and newPayInstructionsUseCase build it
    // the same way.
    return provideInstance();
  }

  public static PayInstructionsUseCase provideInstance() {
    return new PayInstructionsUseCase();
  }

  public static PayInstructionsUseCase_Factory create() {
    return INSTANCE;
  }

  public static PayInstructionsUseCase newPayInstructionsUseCase() {
    return new PayInstructionsUseCase();
  }
}

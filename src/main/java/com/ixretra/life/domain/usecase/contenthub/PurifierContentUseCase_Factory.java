/*
 * Supplies PurifierContentUseCase instances through one shared factory object, since the use case
 * has no dependencies.
 */
package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

public final class PurifierContentUseCase_Factory implements Factory<PurifierContentUseCase> {
  private static final PurifierContentUseCase_Factory INSTANCE = new PurifierContentUseCase_Factory();

  @Override
  public PurifierContentUseCase get() {
    // Each call constructs a new use case; no instance is cached between calls.
    return provideInstance();
  }

  public static PurifierContentUseCase provideInstance() {
    return new PurifierContentUseCase();
  }

  public static PurifierContentUseCase_Factory create() {
    return INSTANCE;
  }

  public static PurifierContentUseCase newPurifierContentUseCase() {
    return new PurifierContentUseCase();
  }
}

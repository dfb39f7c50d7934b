package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

/**
 * Provides EcoIndicatorUseCase objects. The class needs no dependencies, so get() constructs a new
 * one on each call.
 */
public final class EcoIndicatorUseCase_Factory implements Factory<EcoIndicatorUseCase> {
  @Override
  public EcoIndicatorUseCase get() {
    return provideInstance();
  }

  public static EcoIndicatorUseCase provideInstance() {
    return new EcoIndicatorUseCase();
  }

  public static EcoIndicatorUseCase_Factory create() {
    // Every call returns the same lazily created factory, because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static EcoIndicatorUseCase newEcoIndicatorUseCase() {
    return new EcoIndicatorUseCase();
  }

  private static final class InstanceHolder {
    private static final EcoIndicatorUseCase_Factory INSTANCE = new EcoIndicatorUseCase_Factory();
  }
}

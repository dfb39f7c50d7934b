/*
 * Supplies AppUpdateUseCase objects for injection. The use case takes no dependencies, so every
 * get(), provideInstance() or newAppUpdateUseCase() call builds a new one.
 */
package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

public final class AppUpdateUseCase_Factory implements Factory<AppUpdateUseCase> {
  @Override
  public AppUpdateUseCase get() {
    return provideInstance();
  }

  public static AppUpdateUseCase provideInstance() {
    return new AppUpdateUseCase();
  }

  public static AppUpdateUseCase_Factory create() {
    // The factory holds no state, so every create() caller shares one lazily created holder
    // instance.
    return InstanceHolder.INSTANCE;
  }

  public static AppUpdateUseCase newAppUpdateUseCase() {
    return new AppUpdateUseCase();
  }

  private static final class InstanceHolder {
    private static final AppUpdateUseCase_Factory INSTANCE = new AppUpdateUseCase_Factory();
  }
}

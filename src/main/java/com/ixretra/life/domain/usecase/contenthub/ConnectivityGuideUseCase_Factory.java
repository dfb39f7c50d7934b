package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

/**
 * Supplies ConnectivityGuideUseCase objects. The use case has no dependencies, so every get() or
 * newConnectivityGuideUseCase() call yields a separate new object.
 */
public final class ConnectivityGuideUseCase_Factory implements Factory<ConnectivityGuideUseCase> {
  @Override
  public ConnectivityGuideUseCase get() {
    return provideInstance();
  }

  public static ConnectivityGuideUseCase provideInstance() {
    return new ConnectivityGuideUseCase();
  }

  public static ConnectivityGuideUseCase_Factory create() {
    // Returns the one lazily built factory held by InstanceHolder instead of allocating a new one
    // per call.
    return InstanceHolder.INSTANCE;
  }

  public static ConnectivityGuideUseCase newConnectivityGuideUseCase() {
    return new ConnectivityGuideUseCase();
  }

  private static final class InstanceHolder {
    private static final ConnectivityGuideUseCase_Factory INSTANCE = new ConnectivityGuideUseCase_Factory();
  }
}

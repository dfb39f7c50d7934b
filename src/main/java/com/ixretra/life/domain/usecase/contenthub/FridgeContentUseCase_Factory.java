package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

/**
 * Creates FridgeContentUseCase objects for injection. The class has no dependencies, so each get()
 * call returns a new instance.
 */
public final class FridgeContentUseCase_Factory implements Factory<FridgeContentUseCase> {
  @Override
  public FridgeContentUseCase get() {
    return provideInstance();
  }

  public static FridgeContentUseCase provideInstance() {
    return new FridgeContentUseCase();
  }

  public static FridgeContentUseCase_Factory create() {
    // One shared factory from InstanceHolder is returned on every call, and it is created on first
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static FridgeContentUseCase newFridgeContentUseCase() {
    return new FridgeContentUseCase();
  }

  private static final class InstanceHolder {
    private static final FridgeContentUseCase_Factory INSTANCE = new FridgeContentUseCase_Factory();
  }
}

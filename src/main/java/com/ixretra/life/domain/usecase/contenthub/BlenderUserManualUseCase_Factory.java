package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

/**
 * Hands out BlenderUserManualUseCase objects. Each get() call constructs a new instance, because
 * the class has no dependencies to cache or share.
 */
public final class BlenderUserManualUseCase_Factory implements Factory<BlenderUserManualUseCase> {
  @Override
  public BlenderUserManualUseCase get() {
    return provideInstance();
  }

  public static BlenderUserManualUseCase provideInstance() {
    return new BlenderUserManualUseCase();
  }

  public static BlenderUserManualUseCase_Factory create() {
    // The holder class delays creating the single shared factory until create() is first called.
    return InstanceHolder.INSTANCE;
  }

  public static BlenderUserManualUseCase newBlenderUserManualUseCase() {
    return new BlenderUserManualUseCase();
  }

  private static final class InstanceHolder {
    private static final BlenderUserManualUseCase_Factory INSTANCE = new BlenderUserManualUseCase_Factory();
  }
}

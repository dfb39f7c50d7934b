package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

/**
 * Creates GetLocateUsLatLongUseCase objects for injection. The class takes no dependencies, so
 * every get() call constructs a new use case.
 */
public final class GetLocateUsLatLongUseCase_Factory implements Factory<GetLocateUsLatLongUseCase> {
  @Override
  public GetLocateUsLatLongUseCase get() {
    return provideInstance();
  }

  public static GetLocateUsLatLongUseCase provideInstance() {
    return new GetLocateUsLatLongUseCase();
  }

  public static GetLocateUsLatLongUseCase_Factory create() {
    // The factory keeps no state, so one instance from InstanceHolder, created when create() is
    // first called, serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static GetLocateUsLatLongUseCase newGetLocateUsLatLongUseCase() {
    return new GetLocateUsLatLongUseCase();
  }

  private static final class InstanceHolder {
    private static final GetLocateUsLatLongUseCase_Factory INSTANCE = new GetLocateUsLatLongUseCase_Factory();
  }
}

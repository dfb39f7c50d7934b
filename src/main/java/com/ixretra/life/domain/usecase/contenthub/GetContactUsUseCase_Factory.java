package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

/**
 * Provides GetContactUsUseCase objects. The class has no dependencies, so get() and
 * newGetContactUsUseCase() each build a new instance.
 */
public final class GetContactUsUseCase_Factory implements Factory<GetContactUsUseCase> {
  @Override
  public GetContactUsUseCase get() {
    return provideInstance();
  }

  public static GetContactUsUseCase provideInstance() {
    return new GetContactUsUseCase();
  }

  public static GetContactUsUseCase_Factory create() {
    // The factory has no fields, so all create() callers share the single instance kept in
    // InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static GetContactUsUseCase newGetContactUsUseCase() {
    return new GetContactUsUseCase();
  }

  private static final class InstanceHolder {
    private static final GetContactUsUseCase_Factory INSTANCE = new GetContactUsUseCase_Factory();
  }
}

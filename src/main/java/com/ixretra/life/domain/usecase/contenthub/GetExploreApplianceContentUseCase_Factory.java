package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

/**
 * Provides GetExploreApplianceContentUseCase objects. The class has no dependencies, so each get()
 * or newGetExploreApplianceContentUseCase() call creates a new object.
 */
public final class GetExploreApplianceContentUseCase_Factory implements Factory<GetExploreApplianceContentUseCase> {
  @Override
  public GetExploreApplianceContentUseCase get() {
    return provideInstance();
  }

  public static GetExploreApplianceContentUseCase provideInstance() {
    return new GetExploreApplianceContentUseCase();
  }

  public static GetExploreApplianceContentUseCase_Factory create() {
    // All callers get the same factory instance, built on first use through the nested holder
    // class.
    return InstanceHolder.INSTANCE;
  }

  public static GetExploreApplianceContentUseCase newGetExploreApplianceContentUseCase() {
    return new GetExploreApplianceContentUseCase();
  }

  private static final class InstanceHolder {
    private static final GetExploreApplianceContentUseCase_Factory INSTANCE = new GetExploreApplianceContentUseCase_Factory();
  }
}

package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

/**
 * Supplies GetDiscoverProductsExploreUseCase objects for injection. No dependencies are needed, so
 * get(), provideInstance() and newGetDiscoverProductsExploreUseCase() each return a newly
 * constructed use case.
 */
public final class GetDiscoverProductsExploreUseCase_Factory implements Factory<GetDiscoverProductsExploreUseCase> {
  @Override
  public GetDiscoverProductsExploreUseCase get() {
    return provideInstance();
  }

  public static GetDiscoverProductsExploreUseCase provideInstance() {
    return new GetDiscoverProductsExploreUseCase();
  }

  public static GetDiscoverProductsExploreUseCase_Factory create() {
    // Returns the lazily initialised shared factory. The holder pattern defers its creation until
    // create() is first called.
    return InstanceHolder.INSTANCE;
  }

  public static GetDiscoverProductsExploreUseCase newGetDiscoverProductsExploreUseCase() {
    return new GetDiscoverProductsExploreUseCase();
  }

  private static final class InstanceHolder {
    private static final GetDiscoverProductsExploreUseCase_Factory INSTANCE = new GetDiscoverProductsExploreUseCase_Factory();
  }
}

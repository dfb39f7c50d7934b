/*
 * Supplies FridgeControlFragment with its EcoIndicatorUseCase through Dagger. injectMembers asks
 * the provider for an instance on every call and passes it to the static
 * injectEcoIndicatorUseCase. That method writes the fragment's field directly, so the field must
 * be non-private and visible within this package.
 */
package com.ixretra.life.app.applianceOverview.fridge;

import com.ixretra.life.domain.usecase.contenthub.EcoIndicatorUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FridgeControlFragment_MembersInjector implements MembersInjector<FridgeControlFragment> {
  private final Provider<EcoIndicatorUseCase> ecoIndicatorUseCaseProvider;

  public FridgeControlFragment_MembersInjector(
      Provider<EcoIndicatorUseCase> ecoIndicatorUseCaseProvider) {
    this.ecoIndicatorUseCaseProvider = ecoIndicatorUseCaseProvider;
  }

  public static MembersInjector<FridgeControlFragment> create(
      Provider<EcoIndicatorUseCase> ecoIndicatorUseCaseProvider) {
    return new FridgeControlFragment_MembersInjector(ecoIndicatorUseCaseProvider);
  }

  @Override
  public void injectMembers(FridgeControlFragment instance) {
    injectEcoIndicatorUseCase(instance, ecoIndicatorUseCaseProvider.get());
  }

  /**
   * Public and static, so callers can set the field with any instance without going through a
   * provider.
   */
  public static void injectEcoIndicatorUseCase(FridgeControlFragment instance,
      EcoIndicatorUseCase ecoIndicatorUseCase) {
    instance.ecoIndicatorUseCase = ecoIndicatorUseCase;
  }
}

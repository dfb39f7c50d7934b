/*
 * Fills FilterActivity's injected fields from Dagger providers. The three fields declared for
 * BaseActivity go through BaseActivity's own injector helpers, and fridgeContentUseCase is set
 * directly. Each injectMembers call asks every provider for an instance once, so provider scoping
 * decides whether instances are shared.
 */
package com.ixretra.life.app.applianceOverview.fridge;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.contenthub.FridgeContentUseCase;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  /**
   * One provider for each injected field; all four are fixed at construction.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<FridgeContentUseCase> fridgeContentUseCaseProvider;

  public FilterActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<FridgeContentUseCase> fridgeContentUseCaseProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.fridgeContentUseCaseProvider = fridgeContentUseCaseProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<FilterActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<FridgeContentUseCase> fridgeContentUseCaseProvider) {
    return new FilterActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, fridgeContentUseCaseProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // Base-class fields are filled first, then this class's own field.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectFridgeContentUseCase(instance, fridgeContentUseCaseProvider.get());
  }

  public static void injectFridgeContentUseCase(FilterActivity instance,
      FridgeContentUseCase fridgeContentUseCase) {
    // Writes the package-private field directly, which requires this class to be in
    // FilterActivity's package.
    instance.fridgeContentUseCase = fridgeContentUseCase;
  }
}

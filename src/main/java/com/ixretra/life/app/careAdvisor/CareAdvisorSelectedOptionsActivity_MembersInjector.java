/*
 * Fills the injected fields of CareAdvisorSelectedOptionsActivity from four providers. The three
 * fields shared with BaseActivity are set through that class's injector, then the activity's own
 * save-favourite use case. Providers are kept from construction and called only inside
 * injectMembers, once per field each time an instance is injected.
 */
package com.ixretra.life.app.careAdvisor;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CareAdvisorSelectedOptionsActivity_MembersInjector implements MembersInjector<CareAdvisorSelectedOptionsActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<SaveFavouriteUseCase> saveFavouriteUseCaseProvider;

  /**
   * Keeps the four providers without resolving any of them.
   */
  public CareAdvisorSelectedOptionsActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<SaveFavouriteUseCase> saveFavouriteUseCaseProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.saveFavouriteUseCaseProvider = saveFavouriteUseCaseProvider;
  }

  /**
   * Factory returning a new injector over the same four providers, in constructor order.
   */
  public static MembersInjector<CareAdvisorSelectedOptionsActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<SaveFavouriteUseCase> saveFavouriteUseCaseProvider) {
    return new CareAdvisorSelectedOptionsActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, saveFavouriteUseCaseProvider);
  }

  /**
   * Base fields go first and the subclass field last, matching the class hierarchy.
   */
  @Override
  public void injectMembers(CareAdvisorSelectedOptionsActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectSaveFavouriteUseCase(instance, saveFavouriteUseCaseProvider.get());
  }

  /**
   * Writes the package-visible field directly, storing whatever value is passed in.
   */
  public static void injectSaveFavouriteUseCase(CareAdvisorSelectedOptionsActivity instance,
      SaveFavouriteUseCase saveFavouriteUseCase) {
    instance.saveFavouriteUseCase = saveFavouriteUseCase;
  }
}

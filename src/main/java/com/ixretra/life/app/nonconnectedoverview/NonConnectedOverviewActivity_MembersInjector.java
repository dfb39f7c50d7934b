/*
 * Dagger members injector that fills the injectable fields of a NonConnectedOverviewActivity. It
 * holds one Provider per dependency and pulls a value from each on every injectMembers call. The
 * three inherited fields are set through BaseActivity_MembersInjector's static setters, and the
 * activity's own CMS use case field is set here.
 */
package com.ixretra.life.app.nonconnectedoverview;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.contenthub.NonConnectivityCMSUseCase;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NonConnectedOverviewActivity_MembersInjector implements MembersInjector<NonConnectedOverviewActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<NonConnectivityCMSUseCase> nonConnectivityCMSUseCaseProvider;

  public NonConnectedOverviewActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<NonConnectivityCMSUseCase> nonConnectivityCMSUseCaseProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.nonConnectivityCMSUseCaseProvider = nonConnectivityCMSUseCaseProvider;
  }

  public static MembersInjector<NonConnectedOverviewActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<NonConnectivityCMSUseCase> nonConnectivityCMSUseCaseProvider) {
    return new NonConnectedOverviewActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, nonConnectivityCMSUseCaseProvider);
  }

  @Override
  public void injectMembers(NonConnectedOverviewActivity instance) {
    // Base-class fields are set before the subclass field, so the inherited managers are already
    // in place when the CMS use case is assigned. Each Provider.get() runs at injection time, not
    // when this injector is built.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectNonConnectivityCMSUseCase(instance, nonConnectivityCMSUseCaseProvider.get());
  }

  /**
   * Static, so code that builds the activity can set this one field without an injector instance.
   * It writes the field directly, so the field must not be private.
   */
  public static void injectNonConnectivityCMSUseCase(NonConnectedOverviewActivity instance,
      NonConnectivityCMSUseCase nonConnectivityCMSUseCase) {
    instance.nonConnectivityCMSUseCase = nonConnectivityCMSUseCase;
  }
}

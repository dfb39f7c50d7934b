/*
 * Dagger MembersInjector that fills the three @Inject fields of BaseActivity from their Providers.
 * Each field is set by a static method that writes it directly, which relies on the fields being
 * package-private and in the same package. The activity's handlers use these managers, so
 * injection has to happen before any cycle-counter event is handled.
 */
package com.ixretra.life.app.base;

import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  public BaseActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    return new BaseActivity_MembersInjector(
        ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each provider's get() is called once per injection, so whether the activity gets a shared or
    // a fresh instance depends on how that provider is scoped.
    injectRatingApiManager(instance, ratingApiManagerProvider.get());
    injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    injectGetCycleCount(instance, getCycleCountProvider.get());
  }

  /**
   * These static setters can also be called on their own to set one field, for example with a test
   * double.
   */
  public static void injectRatingApiManager(
      BaseActivity instance, RatingApiManager ratingApiManager) {
    instance.ratingApiManager = ratingApiManager;
  }

  public static void injectSaveCycleCountApiManager(
      BaseActivity instance, SaveCycleCountApiManager saveCycleCountApiManager) {
    instance.saveCycleCountApiManager = saveCycleCountApiManager;
  }

  public static void injectGetCycleCount(
      BaseActivity instance, GetCycleCount getCycleCount) {
    instance.getCycleCount = getCycleCount;
  }
}

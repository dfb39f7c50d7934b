/*
 * Dagger members injector for CareLabelIroningActivity that sets the three members it inherits
 * from BaseActivity. Each injectMembers call takes one value from each provider and passes it to
 * BaseActivity_MembersInjector's static setters. Whether instances are shared between activities
 * therefore depends on how the providers are scoped.
 */
package com.ixretra.life.app.careAdvisor;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CareLabelIroningActivity_MembersInjector implements MembersInjector<CareLabelIroningActivity> {
  /**
   * Providers are stored rather than values, so each injection makes its own get() call.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  public CareLabelIroningActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
  }

  /**
   * Static factory equal to the constructor; the providers are only stored here and not called
   * until injectMembers.
   */
  public static MembersInjector<CareLabelIroningActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    return new CareLabelIroningActivity_MembersInjector(
        ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider);
  }

  @Override
  public void injectMembers(CareLabelIroningActivity instance) {
    // The three setters run in a fixed order, each with a value obtained at that moment.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(
        instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
  }
}

/*
 * Fills the three base-class fields of an ApplianceSettingsActivity, taking one value from each
 * stored Provider and handing it to the shared static helpers in BaseActivity_MembersInjector.
 * This injector has no inject methods of its own, so nothing beyond those three fields is set
 * here.
 */
package com.ixretra.life.app.applianceOverview.applianceSettings;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplianceSettingsActivity_MembersInjector implements MembersInjector<ApplianceSettingsActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  /**
   * Keeps the Providers as they are; none is called until injectMembers, and a null one fails only
   * at that point.
   */
  public ApplianceSettingsActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
  }

  /**
   * Same result as the constructor, returned as the Dagger MembersInjector interface type.
   */
  public static MembersInjector<ApplianceSettingsActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    return new ApplianceSettingsActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider);
  }

  /**
   * Calls get() on each Provider every time it runs, so repeated injection can hand the activity
   * new instances, depending on provider scope.
   */
  @Override
  public void injectMembers(ApplianceSettingsActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
  }
}

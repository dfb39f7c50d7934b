/*
 * Fills the injected fields of RatingBarActivity from Dagger providers. injectMembers first runs
 * the BaseActivity setters for the rating manager, the cycle-count manager and the cycle-count use
 * case, then sets this class's own two manager fields. Each field gets its own get() call, so the
 * base and subclass fields hold the same object only if the provider returns a single instance.
 */
package com.ixretra.life.app.applianceOverview;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingBarActivity_MembersInjector implements MembersInjector<RatingBarActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  /**
   * Used only for the base-class field; RatingBarActivity declares no field of this type.
   */
  private final Provider<GetCycleCount> getCycleCountProvider;

  public RatingBarActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
  }

  /**
   * Static factory that does the same as the constructor and takes the same three providers.
   */
  public static MembersInjector<RatingBarActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    return new RatingBarActivity_MembersInjector(
        ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider);
  }

  @Override
  public void injectMembers(RatingBarActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(
        instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectRatingApiManager(instance, ratingApiManagerProvider.get());
    injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-visible and this class is
   * in the activity's package.
   */
  public static void injectRatingApiManager(
      RatingBarActivity instance, RatingApiManager ratingApiManager) {
    instance.ratingApiManager = ratingApiManager;
  }

  public static void injectSaveCycleCountApiManager(
      RatingBarActivity instance,
      SaveCycleCountApiManager saveCycleCountApiManager) {
    instance.saveCycleCountApiManager = saveCycleCountApiManager;
  }
}

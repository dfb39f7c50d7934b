/*
 * Dagger members injector that fills an AppSettingsActivity's injected fields from four providers.
 * The first three values go into fields declared by BaseActivity, through
 * BaseActivity_MembersInjector, and the last goes into this activity's pushNotificationManager
 * field. Each injectMembers call asks every provider for a value with get(), so whether instances
 * are shared is decided by the provider bindings, not here.
 */
package com.ixretra.life.app.homePage.appSettings;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.PushNotificationManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsActivity_MembersInjector implements MembersInjector<AppSettingsActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public AppSettingsActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  /**
   * Static factory that only stores the providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<AppSettingsActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new AppSettingsActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        pushNotificationManagerProvider);
  }

  @Override
  public void injectMembers(AppSettingsActivity instance) {
    // Base-class fields are set first, then the activity's own field.
    BaseActivity_MembersInjector.injectRatingApiManager(
        instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(
        instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works only because pushNotificationManager is non-private
   * and this class is in the same package.
   */
  public static void injectPushNotificationManager(
          AppSettingsActivity instance, PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }
}

/*
 * Injects dependencies into UpdateProfileActivity for Dagger. It keeps one Provider per
 * dependency, and injectMembers takes a value from each and writes it into the activity. The first
 * three values go through BaseActivity_MembersInjector, which handles the fields declared on the
 * base activity; the other four are assigned by the static inject methods below. create is a
 * static factory that simply calls the constructor with the same seven providers in the same
 * order.
 */
package com.ixretra.life.app;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.PushNotificationManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileActivity_MembersInjector
    implements MembersInjector<UpdateProfileActivity> {
  /**
   * Each provider is stored as given and read only when injectMembers runs, not when the injector
   * is built.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  private final Provider<SaveUserProfile> saveUserProfileProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public UpdateProfileActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.saveUserProfileProvider = saveUserProfileProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  /**
   * Equivalent to the constructor; the order of the arguments must match the parameter list, since
   * every parameter is a Provider of a different type.
   */
  public static MembersInjector<UpdateProfileActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider) {
    return new UpdateProfileActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        loadUserProfileProvider,
        updateUserProfileProvider,
        saveUserProfileProvider,
        pushNotificationManagerProvider);
  }

  @Override
  public void injectMembers(UpdateProfileActivity instance) {
    // Base-class fields are set before the activity's own fields. Each get() call happens once per
    // injectMembers call, so injecting a second instance asks every provider again.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    injectSaveUserProfile(instance, saveUserProfileProvider.get());
    injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be visible from this package. The same static
   * setter is used by injectMembers and can be called alone to set just one dependency.
   */
  public static void injectLoadUserProfile(UpdateProfileActivity instance,
      LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  public static void injectUpdateUserProfile(UpdateProfileActivity instance,
      UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  public static void injectSaveUserProfile(UpdateProfileActivity instance,
      SaveUserProfile saveUserProfile) {
    instance.saveUserProfile = saveUserProfile;
  }

  public static void injectPushNotificationManager(UpdateProfileActivity instance,
      PushNotificationManager pushNotificationManager) {
    instance.pushNotificationManager = pushNotificationManager;
  }
}

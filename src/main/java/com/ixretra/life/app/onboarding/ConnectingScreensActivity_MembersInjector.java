/*
 * Writes eleven collaborators into a ConnectingScreensActivity for Dagger. The constructor keeps
 * one Provider per dependency. injectMembers asks each provider for a value and assigns it to the
 * activity. Three values go to inherited fields by way of BaseActivity_MembersInjector, and the
 * other eight go through the static setters below. The injector keeps no state besides its final
 * provider fields, so one instance can fill any number of activities.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.ErrorLogManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The three BaseActivity members are written through BaseActivity_MembersInjector, the
 * activity's own fields here.
 */
public final class ConnectingScreensActivity_MembersInjector implements MembersInjector<ConnectingScreensActivity> {
  /**
   * Each provider is read only inside injectMembers. The field order matches the constructor and
   * create parameters, which keeps the three lists easy to check against each other.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  private final Provider<ErrorLogManager> errorLogManagerProvider;

  private final Provider<RegisterAppliance> registerApplianceProvider;

  private final Provider<UpdateAppliance> updateApplianceProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<SaveUserProfile> saveUserProfileProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  /**
   * Only stores the providers and calls get on none of them. No dependency is created or looked up
   * until injectMembers runs.
   */
  public ConnectingScreensActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<ErrorLogManager> errorLogManagerProvider,
      Provider<RegisterAppliance> registerApplianceProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
    this.errorLogManagerProvider = errorLogManagerProvider;
    this.registerApplianceProvider = registerApplianceProvider;
    this.updateApplianceProvider = updateApplianceProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.saveUserProfileProvider = saveUserProfileProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
  }

  /**
   * Forwards all eleven providers unchanged and in the same order to the constructor. It returns
   * the MembersInjector interface type rather than the concrete class.
   */
  public static MembersInjector<ConnectingScreensActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<ErrorLogManager> errorLogManagerProvider,
      Provider<RegisterAppliance> registerApplianceProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider) {
    return new ConnectingScreensActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        connectivityGuideManagerProvider,
        errorLogManagerProvider,
        registerApplianceProvider,
        updateApplianceProvider,
        getUserProfileProvider,
        saveUserProfileProvider,
        loadUserProfileProvider,
        updateUserProfileProvider);
  }

  /**
   * Calls get on every provider once per injection. Each activity therefore receives whatever the
   * binding hands out at that moment: a new object for an unscoped binding, or the shared one for
   * a scoped binding. Inherited fields are filled first, then the activity's own. If a get throws,
   * the fields assigned before it stay set and the rest stay unset.
   */
  @Override
  public void injectMembers(ConnectingScreensActivity instance) {
    // These inherited fields are set through the base class injector's static setters, not
    // assigned here.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // From here on, each value goes through this class's own static setter.
    injectConnectivityGuideManager(instance, connectivityGuideManagerProvider.get());
    injectErrorLogManager(instance, errorLogManagerProvider.get());
    injectRegisterAppliance(instance, registerApplianceProvider.get());
    injectUpdateAppliance(instance, updateApplianceProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectSaveUserProfile(instance, saveUserProfileProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
  }

  /**
   * Assigns the field directly, with no null check, so a null argument is stored as is. Because
   * the field is written by name from this class, the activity field must not be private. The
   * setter is public, so one field can be set without running injectMembers.
   */
  public static void injectConnectivityGuideManager(ConnectingScreensActivity instance, ConnectivityGuideManager connectivityGuideManager) {
    instance.connectivityGuideManager = connectivityGuideManager;
  }

  public static void injectErrorLogManager(ConnectingScreensActivity instance, ErrorLogManager errorLogManager) {
    instance.errorLogManager = errorLogManager;
  }

  /**
   * This follows the same direct-assignment pattern as the other setters. Calling it again
   * replaces the earlier value without any check.
   */
  public static void injectRegisterAppliance(ConnectingScreensActivity instance, RegisterAppliance registerAppliance) {
    instance.registerAppliance = registerAppliance;
  }

  public static void injectUpdateAppliance(ConnectingScreensActivity instance, UpdateAppliance updateAppliance) {
    instance.updateAppliance = updateAppliance;
  }

  public static void injectGetUserProfile(ConnectingScreensActivity instance, GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectSaveUserProfile(ConnectingScreensActivity instance, SaveUserProfile saveUserProfile) {
    instance.saveUserProfile = saveUserProfile;
  }

  public static void injectLoadUserProfile(ConnectingScreensActivity instance, LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  public static void injectUpdateUserProfile(ConnectingScreensActivity instance, UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }
}

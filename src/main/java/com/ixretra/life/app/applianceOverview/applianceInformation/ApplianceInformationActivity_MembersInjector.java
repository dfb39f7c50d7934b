/*
 * Fills the injectable fields of an ApplianceInformationActivity from eight Providers captured at
 * construction. injectMembers first passes three values to the static helpers in
 * BaseActivity_MembersInjector, which set the fields shared with other activities. It then sets
 * the five fields specific to this activity through the static inject methods below. Each
 * Provider's get() is called once per injectMembers call, so whether two activities share an
 * instance is decided by that provider's scope, not here. The static inject methods only assign
 * one field each, so they can also be called alone.
 */
package com.ixretra.life.app.applianceOverview.applianceInformation;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplianceInformationActivity_MembersInjector implements MembersInjector<ApplianceInformationActivity> {
  /**
   * Providers are stored rather than resolved values, so nothing is fetched until injectMembers
   * runs, and every injection asks each Provider again.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<UpdateApplianceDetails> updateApplianceDetailsProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  /**
   * Stores the eight Providers unchanged and does no null checks; a null Provider fails only
   * later, when injectMembers calls get() on it.
   */
  public ApplianceInformationActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<UpdateApplianceDetails> updateApplianceDetailsProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.updateApplianceDetailsProvider = updateApplianceDetailsProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
  }

  /**
   * Static factory that builds the same object as the constructor but returns it typed as the
   * Dagger MembersInjector interface, so callers depend only on that interface.
   */
  public static MembersInjector<ApplianceInformationActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<UpdateApplianceDetails> updateApplianceDetailsProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    return new ApplianceInformationActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, updateApplianceDetailsProvider, getUserProfileProvider, loadUserProfileProvider, updateUserProfileProvider, connectivityGuideManagerProvider);
  }

  /**
   * Writes every field on the given instance; calling it again on the same activity replaces each
   * field with whatever the Providers return at that moment.
   */
  @Override
  public void injectMembers(ApplianceInformationActivity instance) {
    // These three base-class fields go through BaseActivity_MembersInjector, which
    // ApplianceSettingsActivity_MembersInjector also calls, so the base assignments are written
    // once.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // The remaining five fields belong to this activity and are set through this class's own
    // static methods.
    injectUpdateApplianceDetails(instance, updateApplianceDetailsProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    injectConnectivityGuideManager(instance, connectivityGuideManagerProvider.get());
  }

  /**
   * Plain field assignment with no checks: a null argument is stored as null, and the previous
   * value is overwritten.
   */
  public static void injectUpdateApplianceDetails(
      ApplianceInformationActivity instance, UpdateApplianceDetails updateApplianceDetails) {
    instance.updateApplianceDetails = updateApplianceDetails;
  }

  public static void injectGetUserProfile(ApplianceInformationActivity instance,
      GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectLoadUserProfile(ApplianceInformationActivity instance,
      LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  public static void injectUpdateUserProfile(ApplianceInformationActivity instance,
      UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  public static void injectConnectivityGuideManager(ApplianceInformationActivity instance,
      ConnectivityGuideManager connectivityGuideManager) {
    instance.connectivityGuideManager = connectivityGuideManager;
  }
}

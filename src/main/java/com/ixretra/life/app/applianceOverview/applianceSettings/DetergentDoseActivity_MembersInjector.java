/*
 * Fills the five fields of a DetergentDoseActivity from Providers captured at construction. Unlike
 * the two other activity injectors, injectMembers never calls BaseActivity_MembersInjector; it
 * only sets the fields listed here. Each field is written through a static method of this class
 * that performs a bare assignment.
 */
package com.ixretra.life.app.applianceOverview.applianceSettings;

import com.ixretra.life.domain.usecase.user.GetAutodoseDetergent;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetergentDoseActivity_MembersInjector implements MembersInjector<DetergentDoseActivity> {
  /**
   * Each Provider is held unresolved, so its get() runs once for every injectMembers call.
   */
  private final Provider<GetAutodoseDetergent> getAutodoseDetergentProvider;

  private final Provider<UpdateAppliance> updateApplianceProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  /**
   * Stores the five Providers without checking them; a null Provider surfaces only when
   * injectMembers calls get().
   */
  public DetergentDoseActivity_MembersInjector(
      Provider<GetAutodoseDetergent> getAutodoseDetergentProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider) {
    this.getAutodoseDetergentProvider = getAutodoseDetergentProvider;
    this.updateApplianceProvider = updateApplianceProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
  }

  /**
   * Equivalent to the constructor but returns the Dagger MembersInjector interface, so callers
   * need not name this class.
   */
  public static MembersInjector<DetergentDoseActivity> create(
      Provider<GetAutodoseDetergent> getAutodoseDetergentProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider) {
    return new DetergentDoseActivity_MembersInjector(getAutodoseDetergentProvider, updateApplianceProvider, getUserProfileProvider, updateUserProfileProvider, loadUserProfileProvider);
  }

  /**
   * Assigns all five fields in a fixed order. Each assignment is independent, so the order matters
   * only if a Provider's get() has side effects.
   */
  @Override
  public void injectMembers(DetergentDoseActivity instance) {
    injectGetAutodoseDetergent(instance, getAutodoseDetergentProvider.get());
    injectUpdateAppliance(instance, updateApplianceProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
  }

  /**
   * Stores the argument directly, including null, replacing any earlier value on the instance.
   */
  public static void injectGetAutodoseDetergent(DetergentDoseActivity instance,
      GetAutodoseDetergent getAutodoseDetergent) {
    instance.getAutodoseDetergent = getAutodoseDetergent;
  }

  public static void injectUpdateAppliance(DetergentDoseActivity instance,
      UpdateAppliance updateAppliance) {
    instance.updateAppliance = updateAppliance;
  }

  public static void injectGetUserProfile(DetergentDoseActivity instance,
      GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectUpdateUserProfile(DetergentDoseActivity instance,
      UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  public static void injectLoadUserProfile(DetergentDoseActivity instance,
      LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }
}

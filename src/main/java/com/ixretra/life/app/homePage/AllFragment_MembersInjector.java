/*
 * Supplies an AllFragment with its six dependencies by copying one object from each Dagger
 * Provider into the matching fragment field. The providers are fixed at construction, either
 * directly or through the static create factory. injectMembers then pulls from each provider in a
 * fixed order. Each static inject method writes a single field, so it can also be called on its
 * own, and it needs that field to be reachable from this package.
 */
package com.ixretra.life.app.homePage;

import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the providers, so one injector can fill any number of AllFragment
 * instances.
 */
public final class AllFragment_MembersInjector implements MembersInjector<AllFragment> {
  private final Provider<UpdateAppliance> updateApplianceProvider;

  private final Provider<UpdateApplianceDetails> updateApplianceDetailsProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  /**
   * Providers are stored as given; nothing is fetched from them until injectMembers runs.
   */
  public AllFragment_MembersInjector(
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<UpdateApplianceDetails> updateApplianceDetailsProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    this.updateApplianceProvider = updateApplianceProvider;
    this.updateApplianceDetailsProvider = updateApplianceDetailsProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
  }

  /**
   * Equivalent to the constructor, but returned as the MembersInjector interface type.
   */
  public static MembersInjector<AllFragment> create(
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<UpdateApplianceDetails> updateApplianceDetailsProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    return new AllFragment_MembersInjector(
        updateApplianceProvider,
        updateApplianceDetailsProvider,
        getUserProfileProvider,
        loadUserProfileProvider,
        updateUserProfileProvider,
        connectivityGuideManagerProvider);
  }

  /**
   * Calls get() on every provider at each call, so whether two fragments share an object depends
   * on how each Provider is scoped. An exception from any get() stops the remaining fields from
   * being set and leaves the earlier ones assigned.
   */
  @Override
  public void injectMembers(AllFragment instance) {
    injectUpdateAppliance(instance, updateApplianceProvider.get());
    injectUpdateApplianceDetails(instance, updateApplianceDetailsProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    injectConnectivityGuideManager(instance, connectivityGuideManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check; passing null simply clears the field.
   */
  public static void injectUpdateAppliance(
      AllFragment instance, UpdateAppliance updateAppliance) {
    instance.updateAppliance = updateAppliance;
  }

  public static void injectUpdateApplianceDetails(
      AllFragment instance, UpdateApplianceDetails updateApplianceDetails) {
    instance.updateApplianceDetails = updateApplianceDetails;
  }

  public static void injectGetUserProfile(
      AllFragment instance, GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectLoadUserProfile(
      AllFragment instance, LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  public static void injectUpdateUserProfile(
      AllFragment instance, UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  public static void injectConnectivityGuideManager(
      AllFragment instance, ConnectivityGuideManager connectivityGuideManager) {
    instance.connectivityGuideManager = connectivityGuideManager;
  }
}

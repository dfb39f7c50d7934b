/*
 * Fills the injected fields of OnBoardingConnectingScreenActivity from Dagger Provider instances.
 * The constructor and create keep twelve providers: three for members that
 * BaseActivity_MembersInjector sets on the base class and nine for this activity's own fields.
 * injectMembers calls get on each provider in a fixed order, base members first, and assigns the
 * results. The static inject methods each set one field from a value the caller passes in.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.ErrorLogManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each injectMembers call asks them for values again.
 * Whether that yields a new or a shared object depends on each provider.
 */
public final class OnBoardingConnectingScreenActivity_MembersInjector implements MembersInjector<OnBoardingConnectingScreenActivity> {
  /**
   * These first three providers feed members declared in BaseActivity. Their values are set
   * through that class's injector, not by direct assignment here.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  private final Provider<RegisterAppliance> registerApplianceProvider;

  private final Provider<UpdateAppliance> updateApplianceProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<SaveUserProfile> saveUserProfileProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  private final Provider<UpdateApplianceDetails> updateApplianceDetailsProvider;

  private final Provider<ErrorLogManager> errorLogManagerProvider;

  /**
   * Takes the providers in the same order as create. The fields are final, so the set of providers
   * is fixed for the injector's life.
   */
  public OnBoardingConnectingScreenActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<RegisterAppliance> registerApplianceProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<UpdateApplianceDetails> updateApplianceDetailsProvider,
      Provider<ErrorLogManager> errorLogManagerProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
    this.registerApplianceProvider = registerApplianceProvider;
    this.updateApplianceProvider = updateApplianceProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.saveUserProfileProvider = saveUserProfileProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.updateApplianceDetailsProvider = updateApplianceDetailsProvider;
    this.errorLogManagerProvider = errorLogManagerProvider;
  }

  /**
   * Static factory that passes the twelve providers unchanged to a new injector.
   */
  public static MembersInjector<OnBoardingConnectingScreenActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<RegisterAppliance> registerApplianceProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<UpdateApplianceDetails> updateApplianceDetailsProvider,
      Provider<ErrorLogManager> errorLogManagerProvider) {
    return new OnBoardingConnectingScreenActivity_MembersInjector(ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        connectivityGuideManagerProvider,
        registerApplianceProvider,
        updateApplianceProvider,
        getUserProfileProvider,
        saveUserProfileProvider,
        loadUserProfileProvider,
        updateUserProfileProvider,
        updateApplianceDetailsProvider,
        errorLogManagerProvider);
  }

  @Override
  public void injectMembers(OnBoardingConnectingScreenActivity instance) {
    // Base-class members are set before the activity's own. Every get call happens here at
    // injection time, so a provider that throws stops the remaining fields from being set.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // Direct assignment works because the target fields have package access and this class sits in
    // the same package. Making them private would break these assignments and the static setters
    // below.
    instance.connectivityGuideManager = connectivityGuideManagerProvider.get();
    instance.registerAppliance = registerApplianceProvider.get();
    instance.updateAppliance = updateApplianceProvider.get();
    instance.getUserProfile = getUserProfileProvider.get();
    instance.saveUserProfile = saveUserProfileProvider.get();
    instance.loadUserProfile = loadUserProfileProvider.get();
    instance.updateUserProfile = updateUserProfileProvider.get();
    instance.updateApplianceDetails = updateApplianceDetailsProvider.get();
    instance.errorLogManager = errorLogManagerProvider.get();
  }

  /**
   * Sets one field from a caller-supplied value and does not touch the providers. The setters
   * after it follow the same pattern for the other fields.
   */
  public static void injectConnectivityGuideManager(OnBoardingConnectingScreenActivity instance,
      ConnectivityGuideManager connectivityGuideManager) {
    instance.connectivityGuideManager = connectivityGuideManager;
  }

  public static void injectRegisterAppliance(OnBoardingConnectingScreenActivity instance,
      RegisterAppliance registerAppliance) {
    instance.registerAppliance = registerAppliance;
  }

  public static void injectUpdateAppliance(OnBoardingConnectingScreenActivity instance,
      UpdateAppliance updateAppliance) {
    instance.updateAppliance = updateAppliance;
  }

  public static void injectGetUserProfile(OnBoardingConnectingScreenActivity instance,
      GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectSaveUserProfile(OnBoardingConnectingScreenActivity instance,
      SaveUserProfile saveUserProfile) {
    instance.saveUserProfile = saveUserProfile;
  }

  public static void injectLoadUserProfile(OnBoardingConnectingScreenActivity instance,
      LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  public static void injectUpdateUserProfile(OnBoardingConnectingScreenActivity instance,
      UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  public static void injectUpdateApplianceDetails(OnBoardingConnectingScreenActivity instance,
      UpdateApplianceDetails updateApplianceDetails) {
    instance.updateApplianceDetails = updateApplianceDetails;
  }

  public static void injectErrorLogManager(OnBoardingConnectingScreenActivity instance,
      ErrorLogManager errorLogManager) {
    instance.errorLogManager = errorLogManager;
  }
}

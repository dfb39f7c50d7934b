/*
 * Supplies an ApplianceSelectionActivity with thirteen dependencies through Dagger's
 * MembersInjector contract. The constructor, or the static create factory, stores one javax.inject
 * Provider per dependency. Nothing is resolved until injectMembers runs. injectMembers then calls
 * get() on every provider and assigns each result to the activity. The three shared fields are set
 * through BaseActivity_MembersInjector's static helpers, and the ten screen-specific fields
 * through this class's own static inject methods. Each static inject method only assigns a field,
 * so it can also be called on its own to set or replace a single dependency.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData;
import com.ixretra.life.domain.usecase.user.DeltaResetPassword;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetRefreshToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAsir;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One Provider per injected field. Which object each get() returns depends on how that type is
 * bound in the graph, not on this class.
 */
public final class ApplianceSelectionActivity_MembersInjector implements MembersInjector<ApplianceSelectionActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<RegisterAsir> registerAsirProvider;

  private final Provider<RegisterDeltaUser> registerDeltaUserProvider;

  private final Provider<GetAsirAccessToken> getAsirAccessTokenProvider;

  private final Provider<GetRefreshToken> getRefreshTokenProvider;

  private final Provider<GetDeltaAppliances> getDeltaAppliancesProvider;

  private final Provider<DeltaResetPassword> deltaResetPasswordProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<SaveDeltaData> saveDeltaDataProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  /**
   * Stores each provider as given, without calling it. A provider that cannot supply its object
   * will only fail later, when injectMembers calls get().
   */
  public ApplianceSelectionActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider, Provider<RegisterAsir> registerAsirProvider,
      Provider<RegisterDeltaUser> registerDeltaUserProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<DeltaResetPassword> deltaResetPasswordProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<SaveDeltaData> saveDeltaDataProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<GetUserProfile> getUserProfileProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.registerAsirProvider = registerAsirProvider;
    this.registerDeltaUserProvider = registerDeltaUserProvider;
    this.getAsirAccessTokenProvider = getAsirAccessTokenProvider;
    this.getRefreshTokenProvider = getRefreshTokenProvider;
    this.getDeltaAppliancesProvider = getDeltaAppliancesProvider;
    this.deltaResetPasswordProvider = deltaResetPasswordProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.saveDeltaDataProvider = saveDeltaDataProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.getUserProfileProvider = getUserProfileProvider;
  }

  /**
   * Static factory that forwards its thirteen providers, in the same order, to the constructor. It
   * lets callers obtain the injector as a MembersInjector without naming this class's constructor.
   */
  public static MembersInjector<ApplianceSelectionActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider, Provider<RegisterAsir> registerAsirProvider,
      Provider<RegisterDeltaUser> registerDeltaUserProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<DeltaResetPassword> deltaResetPasswordProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<SaveDeltaData> saveDeltaDataProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<GetUserProfile> getUserProfileProvider) {
    return new ApplianceSelectionActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, registerAsirProvider, registerDeltaUserProvider, getAsirAccessTokenProvider, getRefreshTokenProvider, getDeltaAppliancesProvider, deltaResetPasswordProvider, initializeJSONStoreProvider, saveDeltaDataProvider, updateUserProfileProvider, getUserProfileProvider);
  }

  @Override
  public void injectMembers(ApplianceSelectionActivity instance) {
    // The first three dependencies go through the base injector's helpers, because the base
    // injector is the class that assigns those fields.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // From here on, each line sets one of this activity's own fields through the matching static
    // method below.
    injectRegisterAsir(instance, registerAsirProvider.get());
    injectRegisterDeltaUser(instance, registerDeltaUserProvider.get());
    injectGetAsirAccessToken(instance, getAsirAccessTokenProvider.get());
    injectGetRefreshToken(instance, getRefreshTokenProvider.get());
    injectGetDeltaAppliances(instance, getDeltaAppliancesProvider.get());
    injectDeltaResetPassword(instance, deltaResetPasswordProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectSaveDeltaData(instance, saveDeltaDataProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
  }

  /**
   * Writes straight into the field, which therefore has to be visible to this class in the same
   * package. Passing null simply stores null.
   */
  public static void injectRegisterAsir(ApplianceSelectionActivity instance, RegisterAsir registerAsir) {
    instance.registerAsir = registerAsir;
  }

  /**
   * Same direct field assignment as above. No checks are made and the previous value is
   * overwritten.
   */
  public static void injectRegisterDeltaUser(ApplianceSelectionActivity instance,
      RegisterDeltaUser registerDeltaUser) {
    instance.registerDeltaUser = registerDeltaUser;
  }

  public static void injectGetAsirAccessToken(ApplianceSelectionActivity instance,
      GetAsirAccessToken getAsirAccessToken) {
    instance.getAsirAccessToken = getAsirAccessToken;
  }

  public static void injectGetRefreshToken(ApplianceSelectionActivity instance,
      GetRefreshToken getRefreshToken) {
    instance.getRefreshToken = getRefreshToken;
  }

  public static void injectGetDeltaAppliances(ApplianceSelectionActivity instance,
      GetDeltaAppliances getDeltaAppliances) {
    instance.getDeltaAppliances = getDeltaAppliances;
  }

  public static void injectDeltaResetPassword(ApplianceSelectionActivity instance,
      DeltaResetPassword deltaResetPassword) {
    instance.deltaResetPassword = deltaResetPassword;
  }

  /**
   * Plain assignment like the others. The field on the activity holds whatever object the provider
   * produced.
   */
  public static void injectInitializeJSONStore(ApplianceSelectionActivity instance,
      InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  public static void injectSaveDeltaData(ApplianceSelectionActivity instance,
      SaveDeltaData saveDeltaData) {
    instance.saveDeltaData = saveDeltaData;
  }

  public static void injectUpdateUserProfile(ApplianceSelectionActivity instance,
      UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  /**
   * The last of the ten screen-specific setters. A new dependency added to the activity needs a
   * provider field, a constructor and create parameter, a line in injectMembers, and a setter like
   * this one.
   */
  public static void injectGetUserProfile(ApplianceSelectionActivity instance,
      GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }
}

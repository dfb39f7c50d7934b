/*
 * Fills the dependency fields of a SignInActivity from thirteen javax.inject providers. The
 * constructor and the create factory only store the providers, and nothing is built until
 * injectMembers runs. That method calls get on every provider once and passes each result to a
 * setter. The first three results go to BaseActivity_MembersInjector's static helpers. The other
 * ten go to this class's own static inject methods, each of which assigns one field of the
 * activity directly.
 */
package com.ixretra.life.app.signin;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetRefreshToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.SaveUser;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  /**
   * Each provider field is final and set once in the constructor. The thirteen appear in the same
   * order as the constructor parameters, the create arguments and the calls in injectMembers, so
   * adding a dependency means updating all four places.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetRefreshToken> getRefreshTokenProvider;

  private final Provider<GetDeltaAppliances> getDeltaAppliancesProvider;

  private final Provider<LoginUser> loginUserProvider;

  private final Provider<SaveUser> saveUserProvider;

  private final Provider<GetUserSessionToken> getUserSessionTokenProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<SaveUserProfile> saveUserProfileProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<GetAsirAccessToken> getAsirAccessTokenProvider;

  private final Provider<SaveDeltaData> saveDeltaDataProvider;

  /**
   * Stores references only and calls no get, so creating the injector builds no use case or
   * manager. A null provider would show up only later, when injectMembers calls get on it.
   */
  public SignInActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<SaveUser> saveUserProvider,
      Provider<GetUserSessionToken> getUserSessionTokenProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<SaveDeltaData> saveDeltaDataProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getRefreshTokenProvider = getRefreshTokenProvider;
    this.getDeltaAppliancesProvider = getDeltaAppliancesProvider;
    this.loginUserProvider = loginUserProvider;
    this.saveUserProvider = saveUserProvider;
    this.getUserSessionTokenProvider = getUserSessionTokenProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.saveUserProfileProvider = saveUserProfileProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.getAsirAccessTokenProvider = getAsirAccessTokenProvider;
    this.saveDeltaDataProvider = saveDeltaDataProvider;
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor. Each parameter has a
   * different Provider type argument, so two providers passed in swapped positions fail to compile
   * instead of wiring the wrong object.
   */
  public static MembersInjector<SignInActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<SaveUser> saveUserProvider,
      Provider<GetUserSessionToken> getUserSessionTokenProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<SaveDeltaData> saveDeltaDataProvider) {
    return new SignInActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        getRefreshTokenProvider,
        getDeltaAppliancesProvider,
        loginUserProvider,
        saveUserProvider,
        getUserSessionTokenProvider,
        getUserProfileProvider,
        saveUserProfileProvider,
        initializeJSONStoreProvider,
        getAsirAccessTokenProvider,
        saveDeltaDataProvider);
  }

  /**
   * Resolves each dependency at injection time, not at construction, so whether two injected
   * activities share an instance depends on what each provider's get returns. Calls run in a fixed
   * order with the base activity's fields first. If any get throws, the exception leaves this
   * method and every field after that point stays unset.
   */
  @Override
  public void injectMembers(SignInActivity instance) {
    // These three assignments go through BaseActivity_MembersInjector's static helpers rather than
    // being written here, so this class never touches those fields itself.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(
        instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // From here on, each value goes through a static helper of this class that matches one field
    // on SignInActivity.
    injectGetRefreshToken(instance, getRefreshTokenProvider.get());
    injectGetDeltaAppliances(instance, getDeltaAppliancesProvider.get());
    injectLoginUser(instance, loginUserProvider.get());
    injectSaveUser(instance, saveUserProvider.get());
    injectGetUserSessionToken(instance, getUserSessionTokenProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectSaveUserProfile(instance, saveUserProfileProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectGetAsirAccessToken(instance, getAsirAccessTokenProvider.get());
    injectSaveDeltaData(instance, saveDeltaDataProvider.get());
  }

  /**
   * Public and static, so a single field can be set without running full injection. It writes the
   * field directly, which needs that field to be reachable from this package, and it overwrites
   * any value already there, null included.
   */
  public static void injectGetRefreshToken(SignInActivity instance, GetRefreshToken getRefreshToken) {
    instance.getRefreshToken = getRefreshToken;
  }

  public static void injectGetDeltaAppliances(
      SignInActivity instance, GetDeltaAppliances getDeltaAppliances) {
    instance.getDeltaAppliances = getDeltaAppliances;
  }

  /**
   * Follows the same direct-assignment pattern as the other helpers, and a second call simply
   * replaces the first value.
   */
  public static void injectLoginUser(SignInActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectSaveUser(SignInActivity instance, SaveUser saveUser) {
    instance.saveUser = saveUser;
  }

  public static void injectGetUserSessionToken(
      SignInActivity instance, GetUserSessionToken getUserSessionToken) {
    instance.getUserSessionToken = getUserSessionToken;
  }

  public static void injectGetUserProfile(SignInActivity instance, GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectSaveUserProfile(
      SignInActivity instance, SaveUserProfile saveUserProfile) {
    instance.saveUserProfile = saveUserProfile;
  }

  public static void injectInitializeJSONStore(
      SignInActivity instance, InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  public static void injectGetAsirAccessToken(
      SignInActivity instance, GetAsirAccessToken getAsirAccessToken) {
    instance.getAsirAccessToken = getAsirAccessToken;
  }

  /**
   * Called last by injectMembers, so saveDeltaData is assigned only after every earlier provider's
   * get has returned.
   */
  public static void injectSaveDeltaData(SignInActivity instance, SaveDeltaData saveDeltaData) {
    instance.saveDeltaData = saveDeltaData;
  }
}

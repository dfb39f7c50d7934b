/*
 * A Dagger members injector that fills the dependency fields of a LandingActivity after the
 * activity object exists. The fourteen providers are stored at construction. Each injectMembers
 * call then asks every provider for a value and writes it into the activity. The three fields
 * inherited from BaseActivity are set through BaseActivity_MembersInjector, and the eleven fields
 * LandingActivity declares itself are set through this class's own static inject methods. The
 * injector keeps no state apart from the provider references. The providers are read again on each
 * call, so one injector can fill any number of activity instances.
 */
package com.ixretra.life.app.landing;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData;
import com.ixretra.life.domain.usecase.user.CheckUserExists;
import com.ixretra.life.domain.usecase.user.FacebookLogin;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetRefreshToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.SaveUser;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingActivity_MembersInjector implements MembersInjector<LandingActivity> {
  /**
   * Providers are kept instead of finished objects, so each injectMembers call obtains its values
   * at injection time rather than at construction.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<FacebookLogin> facebookLoginProvider;

  private final Provider<CheckUserExists> checkUserExistsProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<SaveUserProfile> saveUserProfileProvider;

  private final Provider<LoginUser> loginUserProvider;

  private final Provider<SaveUser> saveUserProvider;

  private final Provider<GetAsirAccessToken> getAsirAccessTokenProvider;

  private final Provider<GetRefreshToken> getRefreshTokenProvider;

  private final Provider<GetDeltaAppliances> getDeltaAppliancesProvider;

  private final Provider<SaveDeltaData> saveDeltaDataProvider;

  /**
   * Stores the fourteen providers without checking them. A null provider only shows up as a
   * NullPointerException when injectMembers calls get on it.
   */
  public LandingActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<FacebookLogin> facebookLoginProvider,
      Provider<CheckUserExists> checkUserExistsProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider, Provider<LoginUser> loginUserProvider,
      Provider<SaveUser> saveUserProvider, Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<SaveDeltaData> saveDeltaDataProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.facebookLoginProvider = facebookLoginProvider;
    this.checkUserExistsProvider = checkUserExistsProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.saveUserProfileProvider = saveUserProfileProvider;
    this.loginUserProvider = loginUserProvider;
    this.saveUserProvider = saveUserProvider;
    this.getAsirAccessTokenProvider = getAsirAccessTokenProvider;
    this.getRefreshTokenProvider = getRefreshTokenProvider;
    this.getDeltaAppliancesProvider = getDeltaAppliancesProvider;
    this.saveDeltaDataProvider = saveDeltaDataProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor in the same order. Every
   * parameter has a distinct Provider type, so arguments passed in the wrong order fail to
   * compile.
   */
  public static MembersInjector<LandingActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<FacebookLogin> facebookLoginProvider,
      Provider<CheckUserExists> checkUserExistsProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider, Provider<LoginUser> loginUserProvider,
      Provider<SaveUser> saveUserProvider, Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<SaveDeltaData> saveDeltaDataProvider) {
    return new LandingActivity_MembersInjector(ratingApiManagerProvider, 
        saveCycleCountApiManagerProvider, getCycleCountProvider, facebookLoginProvider, checkUserExistsProvider, initializeJSONStoreProvider, getUserProfileProvider, saveUserProfileProvider, loginUserProvider, saveUserProvider, getAsirAccessTokenProvider, getRefreshTokenProvider, getDeltaAppliancesProvider, saveDeltaDataProvider);
  }

  /**
   * Sets the base-class fields first and then LandingActivity's own fields, calling get once on
   * each provider per injection. Whether a call returns a shared or a new object depends on the
   * provider's binding, not on this class.
   */
  @Override
  public void injectMembers(LandingActivity instance) {
    // These three fields belong to BaseActivity, so they are assigned through that class's
    // injector rather than by methods in this class.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // From here on the fields belong to LandingActivity itself, and each one is assigned by the
    // matching static method below.
    injectFacebookLogin(instance, facebookLoginProvider.get());
    injectCheckUserExists(instance, checkUserExistsProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectSaveUserProfile(instance, saveUserProfileProvider.get());
    injectLoginUser(instance, loginUserProvider.get());
    injectSaveUser(instance, saveUserProvider.get());
    injectGetAsirAccessToken(instance, getAsirAccessTokenProvider.get());
    injectGetRefreshToken(instance, getRefreshTokenProvider.get());
    injectGetDeltaAppliances(instance, getDeltaAppliancesProvider.get());
    injectSaveDeltaData(instance, saveDeltaDataProvider.get());
  }

  /**
   * Assigns the field directly, so LandingActivity must declare it non-private and in this
   * package. The value is stored exactly as given, including null.
   */
  public static void injectFacebookLogin(LandingActivity instance, FacebookLogin facebookLogin) {
    instance.facebookLogin = facebookLogin;
  }

  public static void injectCheckUserExists(LandingActivity instance,
      CheckUserExists checkUserExists) {
    instance.checkUserExists = checkUserExists;
  }

  public static void injectInitializeJSONStore(LandingActivity instance,
      InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  public static void injectGetUserProfile(LandingActivity instance, GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectSaveUserProfile(LandingActivity instance,
      SaveUserProfile saveUserProfile) {
    instance.saveUserProfile = saveUserProfile;
  }

  public static void injectLoginUser(LandingActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectSaveUser(LandingActivity instance, SaveUser saveUser) {
    instance.saveUser = saveUser;
  }

  /**
   * Uses the same direct-assignment pattern as the other static injectors. Being public and
   * static, it can be called without an injector instance, just as injectMembers calls
   * BaseActivity_MembersInjector.
   */
  public static void injectGetAsirAccessToken(LandingActivity instance,
      GetAsirAccessToken getAsirAccessToken) {
    instance.getAsirAccessToken = getAsirAccessToken;
  }

  public static void injectGetRefreshToken(LandingActivity instance,
      GetRefreshToken getRefreshToken) {
    instance.getRefreshToken = getRefreshToken;
  }

  public static void injectGetDeltaAppliances(LandingActivity instance,
      GetDeltaAppliances getDeltaAppliances) {
    instance.getDeltaAppliances = getDeltaAppliances;
  }

  /**
   * Last of the eleven own-field setters. Adding a field to LandingActivity needs a provider
   * field, a constructor and factory parameter, a call in injectMembers and a setter like this
   * one.
   */
  public static void injectSaveDeltaData(LandingActivity instance,
      SaveDeltaData saveDeltaData) {
    instance.saveDeltaData = saveDeltaData;
  }
}

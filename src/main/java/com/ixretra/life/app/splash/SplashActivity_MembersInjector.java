/*
 * Fills eleven use-case fields of a SplashActivity for Dagger. The constructor keeps one Provider
 * for each dependency. injectMembers draws a value from every provider and assigns it to the
 * matching activity field through the static setters. The final provider fields are the only
 * state, set once at construction, so the injector can serve any number of activity instances.
 */
package com.ixretra.life.app.splash;

import com.ixretra.life.domain.usecase.JSONStore.GetDeltaData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.contenthub.AppUpdateUseCase;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetUser;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserRegion;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * SplashActivity extends AppCompatActivity, so only its own fields are written here.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Each provider is read only inside injectMembers. The field order matches the constructor and
   * create parameters.
   */
  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<GetUserRegion> getUserRegionProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<LoginUser> loginUserProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  private final Provider<SaveUserProfile> saveUserProfileProvider;

  private final Provider<GetAsirAccessToken> getAsirAccessTokenProvider;

  private final Provider<GetDeltaData> getDeltaDataProvider;

  private final Provider<AppUpdateUseCase> appUpdateUseCaseProvider;

  /**
   * Stores the providers without calling get on any of them. Dependencies are resolved only when
   * an activity is injected.
   */
  public SplashActivity_MembersInjector(
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetUserRegion> getUserRegionProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<GetDeltaData> getDeltaDataProvider,
      Provider<AppUpdateUseCase> appUpdateUseCaseProvider) {
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.getUserRegionProvider = getUserRegionProvider;
    this.getUserProvider = getUserProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.loginUserProvider = loginUserProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.saveUserProfileProvider = saveUserProfileProvider;
    this.getAsirAccessTokenProvider = getAsirAccessTokenProvider;
    this.getDeltaDataProvider = getDeltaDataProvider;
    this.appUpdateUseCaseProvider = appUpdateUseCaseProvider;
  }

  /**
   * Forwards all eleven providers, in order, to the constructor and returns the result as a
   * MembersInjector.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetUserRegion> getUserRegionProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<GetDeltaData> getDeltaDataProvider,
      Provider<AppUpdateUseCase> appUpdateUseCaseProvider) {
    return new SplashActivity_MembersInjector(
        initializeJSONStoreProvider,
        getUserRegionProvider,
        getUserProvider,
        getUserProfileProvider,
        loginUserProvider,
        loadUserProfileProvider,
        updateUserProfileProvider,
        saveUserProfileProvider,
        getAsirAccessTokenProvider,
        getDeltaDataProvider,
        appUpdateUseCaseProvider);
  }

  /**
   * Asks every provider for a value on each call, in declaration order. A scoped binding returns
   * its shared object, and an unscoped one returns a new object. Injecting the same activity twice
   * overwrites every field with fresh provider results. If a get throws, the fields assigned
   * before it stay set.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    // Each line pairs one provider with its setter. Adding a dependency means adding a field, a
    // constructor parameter, a create parameter and a line here.
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectGetUserRegion(instance, getUserRegionProvider.get());
    injectGetUser(instance, getUserProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectLoginUser(instance, loginUserProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    injectSaveUserProfile(instance, saveUserProfileProvider.get());
    injectGetAsirAccessToken(instance, getAsirAccessTokenProvider.get());
    injectGetDeltaData(instance, getDeltaDataProvider.get());
    injectAppUpdateUseCase(instance, appUpdateUseCaseProvider.get());
  }

  /**
   * Assigns the activity field directly, with no null check, so that field must be visible to this
   * package. The setter is public, so a single field can be set without running injectMembers.
   */
  public static void injectInitializeJSONStore(SplashActivity instance, InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  public static void injectGetUserRegion(SplashActivity instance, GetUserRegion getUserRegion) {
    instance.getUserRegion = getUserRegion;
  }

  public static void injectGetUser(SplashActivity instance, GetUser getUser) {
    instance.getUser = getUser;
  }

  public static void injectGetUserProfile(SplashActivity instance, GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectLoginUser(SplashActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectLoadUserProfile(SplashActivity instance, LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  public static void injectUpdateUserProfile(SplashActivity instance, UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  public static void injectSaveUserProfile(SplashActivity instance, SaveUserProfile saveUserProfile) {
    instance.saveUserProfile = saveUserProfile;
  }

  /**
   * Like every setter here, this replaces any earlier value without comparing it.
   */
  public static void injectGetAsirAccessToken(SplashActivity instance, GetAsirAccessToken getAsirAccessToken) {
    instance.getAsirAccessToken = getAsirAccessToken;
  }

  public static void injectGetDeltaData(SplashActivity instance, GetDeltaData getDeltaData) {
    instance.getDeltaData = getDeltaData;
  }

  public static void injectAppUpdateUseCase(SplashActivity instance, AppUpdateUseCase appUpdateUseCase) {
    instance.appUpdateUseCase = appUpdateUseCase;
  }
}

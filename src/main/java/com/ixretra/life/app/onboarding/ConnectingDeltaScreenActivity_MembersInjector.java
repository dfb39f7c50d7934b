/*
 * Fills the injected members of a ConnectingDeltaScreenActivity from thirteen Providers kept since
 * construction. Each injectMembers call gets one value from every provider and writes it. The
 * first three go through BaseActivity_MembersInjector's static methods, and the other ten through
 * the static methods below, each of which assigns one field of the activity. The injector keeps no
 * state besides the providers, so one instance can inject any number of activities, asking the
 * providers anew each time.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetDeltaData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The three BaseActivity members are written through BaseActivity_MembersInjector, the
 * activity's own fields here.
 */
public final class ConnectingDeltaScreenActivity_MembersInjector implements MembersInjector<ConnectingDeltaScreenActivity> {
  /**
   * Read only inside injectMembers, where its value goes to a BaseActivity_MembersInjector method
   * rather than to a method of this class. The same is true of the next two providers.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  /**
   * From here on, each provider feeds one of this class's inject methods, one to one, in
   * declaration order.
   */
  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<SaveUserProfile> saveUserProfileProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  private final Provider<RegisterDeltaAppliance> registerDeltaApplianceProvider;

  private final Provider<GetDeltaAppliances> getDeltaAppliancesProvider;

  /**
   * Same dependency type as in HomeFragment_MembersInjector, but each injector holds its own
   * provider, so each screen gets whatever its own provider returns.
   */
  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<SaveDeltaData> saveDeltaDataProvider;

  private final Provider<GetDeltaData> getDeltaDataProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  /**
   * Stores the providers without calling them. Nothing is fetched until injectMembers, so a null
   * provider only fails there. The Provider types all differ, so a swapped argument does not
   * compile.
   */
  public ConnectingDeltaScreenActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<RegisterDeltaAppliance> registerDeltaApplianceProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<SaveDeltaData> saveDeltaDataProvider,
      Provider<GetDeltaData> getDeltaDataProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.saveUserProfileProvider = saveUserProfileProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.registerDeltaApplianceProvider = registerDeltaApplianceProvider;
    this.getDeltaAppliancesProvider = getDeltaAppliancesProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.saveDeltaDataProvider = saveDeltaDataProvider;
    this.getDeltaDataProvider = getDeltaDataProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
  }

  /**
   * Returns a new injector on each call, typed as the MembersInjector interface. The arguments go
   * to the constructor in the same order.
   */
  public static MembersInjector<ConnectingDeltaScreenActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<RegisterDeltaAppliance> registerDeltaApplianceProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<SaveDeltaData> saveDeltaDataProvider,
      Provider<GetDeltaData> getDeltaDataProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    return new ConnectingDeltaScreenActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        getUserProfileProvider,
        saveUserProfileProvider,
        loadUserProfileProvider,
        updateUserProfileProvider,
        registerDeltaApplianceProvider,
        getDeltaAppliancesProvider,
        initializeJSONStoreProvider,
        saveDeltaDataProvider,
        getDeltaDataProvider,
        connectivityGuideManagerProvider);
  }

  /**
   * Thirteen fetch-and-write steps run in a fixed order. If, say, the seventh provider throws, the
   * three base members and the next three user-profile fields are already set, and the last seven
   * keep their old values. A second call on the same activity asks every provider again and
   * overwrites every member.
   */
  @Override
  public void injectMembers(ConnectingDeltaScreenActivity instance) {
    // These three calls reuse BaseActivity_MembersInjector's public static methods instead of
    // repeating them, so how those members are set is decided there.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // Ten writes of this class's own fields follow, each through the static method of the same
    // name below.
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectSaveUserProfile(instance, saveUserProfileProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    injectRegisterDeltaAppliance(instance, registerDeltaApplianceProvider.get());
    injectGetDeltaAppliances(instance, getDeltaAppliancesProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectSaveDeltaData(instance, saveDeltaDataProvider.get());
    injectGetDeltaData(instance, getDeltaDataProvider.get());
    injectConnectivityGuideManager(instance, connectivityGuideManagerProvider.get());
  }

  /**
   * Each static method assigns one field with no null check or side effect. Calling one alone,
   * outside injectMembers, sets just that field, and passing null clears it.
   */
  public static void injectGetUserProfile(ConnectingDeltaScreenActivity instance, GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectSaveUserProfile(ConnectingDeltaScreenActivity instance, SaveUserProfile saveUserProfile) {
    instance.saveUserProfile = saveUserProfile;
  }

  public static void injectLoadUserProfile(ConnectingDeltaScreenActivity instance, LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  public static void injectUpdateUserProfile(ConnectingDeltaScreenActivity instance, UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  public static void injectRegisterDeltaAppliance(ConnectingDeltaScreenActivity instance, RegisterDeltaAppliance registerDeltaAppliance) {
    instance.registerDeltaAppliance = registerDeltaAppliance;
  }

  public static void injectGetDeltaAppliances(ConnectingDeltaScreenActivity instance, GetDeltaAppliances getDeltaAppliances) {
    instance.getDeltaAppliances = getDeltaAppliances;
  }

  /**
   * Shares its name with HomeFragment_MembersInjector's method but takes this activity, and
   * neither one calls the other.
   */
  public static void injectInitializeJSONStore(ConnectingDeltaScreenActivity instance, InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  public static void injectSaveDeltaData(ConnectingDeltaScreenActivity instance, SaveDeltaData saveDeltaData) {
    instance.saveDeltaData = saveDeltaData;
  }

  public static void injectGetDeltaData(ConnectingDeltaScreenActivity instance, GetDeltaData getDeltaData) {
    instance.getDeltaData = getDeltaData;
  }

  /**
   * This is the last of the ten own fields. A new injected field needs a provider field, a
   * constructor parameter, a create parameter and a call in injectMembers, or it stays unset.
   */
  public static void injectConnectivityGuideManager(ConnectingDeltaScreenActivity instance, ConnectivityGuideManager connectivityGuideManager) {
    instance.connectivityGuideManager = connectivityGuideManager;
  }
}

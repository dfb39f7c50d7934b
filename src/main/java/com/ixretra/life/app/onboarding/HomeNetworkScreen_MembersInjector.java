/*
 * Fills the injectable fields of a HomeNetworkScreen from seven Dagger providers. The constructor
 * or create captures the providers once. Each call to injectMembers then asks every provider for a
 * value again, so whether two screens share an instance depends on how each provider is bound. The
 * first three values go through BaseActivity_MembersInjector, which sets the fields inherited from
 * the base activity. The other four are written straight onto the screen's own fields by the
 * static inject helpers.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetHomeNetworkData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveHomeNetworkData;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeNetworkScreen_MembersInjector implements MembersInjector<HomeNetworkScreen> {
  /**
   * Providers are held instead of values, so each injection gets whatever the binding yields at
   * that moment, not a value fixed when this injector was built.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<SaveHomeNetworkData> saveHomeNetworkDataProvider;

  private final Provider<GetHomeNetworkData> getHomeNetworkDataProvider;

  public HomeNetworkScreen_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<SaveHomeNetworkData> saveHomeNetworkDataProvider,
      Provider<GetHomeNetworkData> getHomeNetworkDataProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.saveHomeNetworkDataProvider = saveHomeNetworkDataProvider;
    this.getHomeNetworkDataProvider = getHomeNetworkDataProvider;
  }

  /**
   * Returns a fresh injector on every call, typed as the MembersInjector interface so that callers
   * depend only on injectMembers; the argument order matches the constructor.
   */
  public static MembersInjector<HomeNetworkScreen> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<SaveHomeNetworkData> saveHomeNetworkDataProvider,
      Provider<GetHomeNetworkData> getHomeNetworkDataProvider) {
    return new HomeNetworkScreen_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        connectivityGuideManagerProvider,
        initializeJSONStoreProvider,
        saveHomeNetworkDataProvider,
        getHomeNetworkDataProvider);
  }

  /**
   * Calls get once per provider for each screen injected, setting the inherited base fields before
   * the screen's own four; none of the helpers checks for null, so a null provided value is stored
   * as is.
   */
  @Override
  public void injectMembers(HomeNetworkScreen instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectConnectivityGuideManager(instance, connectivityGuideManagerProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectSaveHomeNetworkData(instance, saveHomeNetworkDataProvider.get());
    injectGetHomeNetworkData(instance, getHomeNetworkDataProvider.get());
  }

  /**
   * Assigns the field directly, so this only compiles while the field stays visible from this
   * package. Being public and static, it can set this one field without running the whole
   * injection.
   */
  public static void injectConnectivityGuideManager(HomeNetworkScreen instance,
      ConnectivityGuideManager connectivityGuideManager) {
    instance.connectivityGuideManager = connectivityGuideManager;
  }

  public static void injectInitializeJSONStore(HomeNetworkScreen instance,
      InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  public static void injectSaveHomeNetworkData(HomeNetworkScreen instance,
      SaveHomeNetworkData saveHomeNetworkData) {
    instance.saveHomeNetworkData = saveHomeNetworkData;
  }

  public static void injectGetHomeNetworkData(HomeNetworkScreen instance,
      GetHomeNetworkData getHomeNetworkData) {
    instance.getHomeNetworkData = getHomeNetworkData;
  }
}

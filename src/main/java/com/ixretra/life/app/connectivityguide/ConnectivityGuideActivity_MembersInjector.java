/*
 * Fills the injectable fields of ConnectivityGuideActivity. The three base-activity members go
 * through BaseActivity_MembersInjector, and the two JSONStore use cases go through the static
 * setters here. Providers are captured at construction and queried only in injectMembers, once per
 * field per call, so the objects injected depend on each provider's scoping.
 */
package com.ixretra.life.app.connectivityguide;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityGuideActivity_MembersInjector implements MembersInjector<ConnectivityGuideActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<GetContentHubData> getContentHubDataProvider;

  /**
   * Keeps the providers as given; none is called until injection.
   */
  public ConnectivityGuideActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetContentHubData> getContentHubDataProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.getContentHubDataProvider = getContentHubDataProvider;
  }

  /**
   * Static factory matching the constructor's argument order.
   */
  public static MembersInjector<ConnectivityGuideActivity> create(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetContentHubData> getContentHubDataProvider) {
    return new ConnectivityGuideActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        initializeJSONStoreProvider,
        getContentHubDataProvider);
  }

  @Override
  public void injectMembers(ConnectivityGuideActivity instance) {
      // Base members are set first, then the activity's own use-case fields; a provider that
      // throws leaves the later fields unset.
      BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
      BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectGetContentHubData(instance, getContentHubDataProvider.get());
  }

  /**
   * Direct field write with no null check; the activity's field must not be private for this to
   * compile.
   */
  public static void injectInitializeJSONStore(ConnectivityGuideActivity instance,
      InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  /**
   * Same direct write for the content-hub reader the activity uses after initialization.
   */
  public static void injectGetContentHubData(ConnectivityGuideActivity instance,
      GetContentHubData getContentHubData) {
    instance.getContentHubData = getContentHubData;
  }
}

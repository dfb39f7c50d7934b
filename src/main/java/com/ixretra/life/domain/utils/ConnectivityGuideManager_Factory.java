/*
 * Builds ConnectivityGuideManager objects from two Providers. Each get() creates a new manager
 * through the no-argument constructor, then sets its content hub reader and its JSON store
 * initializer with the static setters of ConnectivityGuideManager_MembersInjector. The cached
 * guide list is a static field of the manager, so it is shared however many managers this factory
 * makes.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityGuideManager_Factory implements Factory<ConnectivityGuideManager> {
  private final Provider<GetContentHubData> getContentHubDataProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  public ConnectivityGuideManager_Factory(Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    this.getContentHubDataProvider = getContentHubDataProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
  }

  @Override
  public ConnectivityGuideManager get() {
    return provideInstance(getContentHubDataProvider, initializeJSONStoreProvider);
  }

  public static ConnectivityGuideManager provideInstance(
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    // Until both setters run, the manager's two use case fields are null, and
    // getConnectivityGuideList would fail on a cache miss with a context.
    ConnectivityGuideManager instance = new ConnectivityGuideManager();
    ConnectivityGuideManager_MembersInjector.injectGetContentHubData(instance, getContentHubDataProvider.get());
    ConnectivityGuideManager_MembersInjector.injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    return instance;
  }

  public static ConnectivityGuideManager_Factory create(
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    return new ConnectivityGuideManager_Factory(getContentHubDataProvider, initializeJSONStoreProvider);
  }

  /**
   * Returns a manager with neither of its two fields set.
   */
  public static ConnectivityGuideManager newConnectivityGuideManager() {
    return new ConnectivityGuideManager();
  }
}

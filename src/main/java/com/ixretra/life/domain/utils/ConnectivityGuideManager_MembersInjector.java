/*
 * Sets the two use case fields of an existing ConnectivityGuideManager from Providers. It can set
 * both at once through injectMembers, or one at a time through static setters that the factory
 * also calls.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityGuideManager_MembersInjector implements MembersInjector<ConnectivityGuideManager> {
  private final Provider<GetContentHubData> getContentHubDataProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  public ConnectivityGuideManager_MembersInjector(
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    this.getContentHubDataProvider = getContentHubDataProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
  }

  public static MembersInjector<ConnectivityGuideManager> create(
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    return new ConnectivityGuideManager_MembersInjector(getContentHubDataProvider, initializeJSONStoreProvider);
  }

  @Override
  public void injectMembers(ConnectivityGuideManager instance) {
    injectGetContentHubData(instance, getContentHubDataProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
  }

  /**
   * Writes the field directly with no null check, so it relies on the field staying non-private
   * and in this package.
   */
  public static void injectGetContentHubData(ConnectivityGuideManager instance,
      GetContentHubData getContentHubData) {
    instance.getContentHubData = getContentHubData;
  }

  public static void injectInitializeJSONStore(ConnectivityGuideManager instance,
      InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }
}

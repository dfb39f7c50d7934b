/*
 * Fills the three use-case fields of an AppliancesFragment from Dagger Providers held since
 * construction. injectMembers takes one object from each provider per call, in the order
 * GetContentHubData, InitializeJSONStore, GetStainGuide. It hands each object to a static
 * single-field setter that other code may also call directly.
 */
package com.ixretra.life.app.homePage;

import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.user.GetStainGuide;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from its providers, so one instance may inject many fragments.
 */
public final class AppliancesFragment_MembersInjector implements MembersInjector<AppliancesFragment> {
  private final Provider<GetContentHubData> getContentHubDataProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<GetStainGuide> getStainGuideProvider;

  public AppliancesFragment_MembersInjector(
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetStainGuide> getStainGuideProvider) {
    this.getContentHubDataProvider = getContentHubDataProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.getStainGuideProvider = getStainGuideProvider;
  }

  public static MembersInjector<AppliancesFragment> create(
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetStainGuide> getStainGuideProvider) {
    // Same as calling the constructor, but typed as the interface.
    return new AppliancesFragment_MembersInjector(
        getContentHubDataProvider, initializeJSONStoreProvider, getStainGuideProvider);
  }

  @Override
  public void injectMembers(AppliancesFragment instance) {
    injectGetContentHubData(instance, getContentHubDataProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectGetStainGuide(instance, getStainGuideProvider.get());
  }

  /**
   * Direct field write with no null check, so the field must be visible within this package.
   */
  public static void injectGetContentHubData(
      AppliancesFragment instance, GetContentHubData getContentHubData) {
    instance.getContentHubData = getContentHubData;
  }

  public static void injectInitializeJSONStore(
      AppliancesFragment instance, InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  public static void injectGetStainGuide(
      AppliancesFragment instance, GetStainGuide getStainGuide) {
    instance.getStainGuide = getStainGuide;
  }
}

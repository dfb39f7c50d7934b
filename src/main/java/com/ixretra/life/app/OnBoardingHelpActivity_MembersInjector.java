/*
 * Fills the injectable fields of an OnBoardingHelpActivity from five providers. A caller builds
 * the injector with create or the constructor, then calls injectMembers on an activity instance.
 * That method sets the three BaseActivity fields through BaseActivity_MembersInjector, then the
 * two JSONStore use cases through this class's static setters. Each provider's get is called once
 * per injectMembers call. The activity's initGetData relies on both use-case fields being set this
 * way before onCreate reaches it.
 */
package com.ixretra.life.app;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps providers rather than instances, so nothing is obtained until injectMembers runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnBoardingHelpActivity_MembersInjector implements MembersInjector<OnBoardingHelpActivity> {
  // Three providers feed fields declared in BaseActivity and are forwarded to
  // BaseActivity_MembersInjector.
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetContentHubData> getContentHubDataProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  // Stores each provider without calling it; a null provider would only fail when injectMembers
  // calls get.
  public OnBoardingHelpActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getContentHubDataProvider = getContentHubDataProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
  }

  public static MembersInjector<OnBoardingHelpActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    return new OnBoardingHelpActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, getContentHubDataProvider, initializeJSONStoreProvider);
  }

  // Fields declared in BaseActivity are set first through BaseActivity_MembersInjector, then the
  // activity's own two fields.
  @Override
  public void injectMembers(OnBoardingHelpActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectGetContentHubData(instance, getContentHubDataProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
  }

  // Assigns the field directly, which requires it to be non-private; it can be called alone to set
  // just this dependency.
  public static void injectGetContentHubData(OnBoardingHelpActivity instance,
      GetContentHubData getContentHubData) {
    instance.getContentHubData = getContentHubData;
  }

  public static void injectInitializeJSONStore(OnBoardingHelpActivity instance,
      InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }
}

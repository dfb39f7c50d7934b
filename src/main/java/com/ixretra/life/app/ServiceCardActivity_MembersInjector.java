/*
 * Dagger members injector for ServiceCardActivity: it holds one Provider per injected field, and
 * injectMembers fills the three fields declared on BaseActivity through
 * BaseActivity_MembersInjector and then the activity's own two use-case fields. Each injectMembers
 * call asks every provider for get(), so whether instances are shared depends on the providers'
 * bindings. The static inject methods assign the fields directly, which requires
 * ServiceCardActivity's @Inject fields to be visible within this package rather than private.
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

public final class ServiceCardActivity_MembersInjector implements MembersInjector<ServiceCardActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetContentHubData> getContentHubDataProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  public ServiceCardActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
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

  /**
   * Factory taking the same five providers in the same order as the constructor; swapping two
   * providers of the same type would go unnoticed.
   */
  public static MembersInjector<ServiceCardActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    return new ServiceCardActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        getContentHubDataProvider,
        initializeJSONStoreProvider);
  }

  /**
   * Base class fields are set first, then the activity's own; ServiceCardActivity triggers this
   * from onCreate through the app component.
   */
  @Override
  public void injectMembers(ServiceCardActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(
        instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectGetContentHubData(instance, getContentHubDataProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
  }

  /**
   * Also usable on its own to set a single field, e.g. to supply a replacement use case without
   * running the full injection.
   */
  public static void injectGetContentHubData(
      ServiceCardActivity instance, GetContentHubData getContentHubData) {
    instance.getContentHubData = getContentHubData;
  }

  public static void injectInitializeJSONStore(
      ServiceCardActivity instance, InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }
}

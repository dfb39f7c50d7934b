/*
 * Builds CmsContentHubApiManager objects from ten Provider objects, one for each use case the
 * manager depends on. Each get() call creates a new manager through its no-argument constructor.
 * It then fills the manager's fields through the static setters in
 * CmsContentHubApiManager_MembersInjector, in a fixed order. The factory keeps no built instance,
 * so it gives back a different manager on every call. The static create and provideInstance
 * methods give the same result without a factory object already in hand.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveContentHubData;
import com.ixretra.life.domain.usecase.contenthub.BlenderUserManualUseCase;
import com.ixretra.life.domain.usecase.contenthub.BookServiceUseCase;
import com.ixretra.life.domain.usecase.contenthub.ConnectivityGuideUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetContactUsUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetDiscoverProductsExploreUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetExploreApplianceContentUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetLocateUsLatLongUseCase;
import com.ixretra.life.domain.usecase.contenthub.ServiceCardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CmsContentHubApiManager_Factory implements Factory<CmsContentHubApiManager> {
  /**
   * Each field is a Provider, not a ready object, so the use case is only obtained when get()
   * runs. All ten are set once in the constructor and never reassigned.
   */
  private final Provider<GetContactUsUseCase> getContactUsUseCaseProvider;

  private final Provider<GetLocateUsLatLongUseCase> getLocateUsLatLongUseCaseProvider;

  private final Provider<SaveContentHubData> saveContentHubDataProvider;

  private final Provider<BookServiceUseCase> bookServiceUseCaseProvider;

  private final Provider<BlenderUserManualUseCase> blenderUserManualUseCaseProvider;

  private final Provider<ConnectivityGuideUseCase> connectivityGuideUseCaseProvider;

  private final Provider<ServiceCardUseCase> serviceCardUseCaseProvider;

  private final Provider<GetDiscoverProductsExploreUseCase> discoverProductsExploreUseCaseProvider;

  private final Provider<GetExploreApplianceContentUseCase> exploreApplianceContentUseCaseProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  /**
   * Stores the providers as given, without calling them or checking for null. A null provider only
   * shows up as a NullPointerException when get() later calls it.
   */
  public CmsContentHubApiManager_Factory(
      Provider<GetContactUsUseCase> getContactUsUseCaseProvider,
      Provider<GetLocateUsLatLongUseCase> getLocateUsLatLongUseCaseProvider,
      Provider<SaveContentHubData> saveContentHubDataProvider,
      Provider<BookServiceUseCase> bookServiceUseCaseProvider,
      Provider<BlenderUserManualUseCase> blenderUserManualUseCaseProvider,
      Provider<ConnectivityGuideUseCase> connectivityGuideUseCaseProvider,
      Provider<ServiceCardUseCase> serviceCardUseCaseProvider,
      Provider<GetDiscoverProductsExploreUseCase> discoverProductsExploreUseCaseProvider,
      Provider<GetExploreApplianceContentUseCase> exploreApplianceContentUseCaseProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    this.getContactUsUseCaseProvider = getContactUsUseCaseProvider;
    this.getLocateUsLatLongUseCaseProvider = getLocateUsLatLongUseCaseProvider;
    this.saveContentHubDataProvider = saveContentHubDataProvider;
    this.bookServiceUseCaseProvider = bookServiceUseCaseProvider;
    this.blenderUserManualUseCaseProvider = blenderUserManualUseCaseProvider;
    this.connectivityGuideUseCaseProvider = connectivityGuideUseCaseProvider;
    this.serviceCardUseCaseProvider = serviceCardUseCaseProvider;
    this.discoverProductsExploreUseCaseProvider = discoverProductsExploreUseCaseProvider;
    this.exploreApplianceContentUseCaseProvider = exploreApplianceContentUseCaseProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
  }

  @Override
  public CmsContentHubApiManager get() {
    // Delegates to the static provideInstance so that the instance path and the static path build
    // managers the same way. Every call gives a new CmsContentHubApiManager and asks each of the
    // ten providers for one value.
    return provideInstance(getContactUsUseCaseProvider, getLocateUsLatLongUseCaseProvider, saveContentHubDataProvider, bookServiceUseCaseProvider, blenderUserManualUseCaseProvider, connectivityGuideUseCaseProvider, serviceCardUseCaseProvider, discoverProductsExploreUseCaseProvider, exploreApplianceContentUseCaseProvider, initializeJSONStoreProvider);
  }

  public static CmsContentHubApiManager provideInstance(
      Provider<GetContactUsUseCase> getContactUsUseCaseProvider,
      Provider<GetLocateUsLatLongUseCase> getLocateUsLatLongUseCaseProvider,
      Provider<SaveContentHubData> saveContentHubDataProvider,
      Provider<BookServiceUseCase> bookServiceUseCaseProvider,
      Provider<BlenderUserManualUseCase> blenderUserManualUseCaseProvider,
      Provider<ConnectivityGuideUseCase> connectivityGuideUseCaseProvider,
      Provider<ServiceCardUseCase> serviceCardUseCaseProvider,
      Provider<GetDiscoverProductsExploreUseCase> discoverProductsExploreUseCaseProvider,
      Provider<GetExploreApplianceContentUseCase> exploreApplianceContentUseCaseProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    // The manager is built empty and its dependencies are assigned afterwards as fields. Until the
    // ten lines below finish, its use case fields are still null.
    CmsContentHubApiManager instance = new CmsContentHubApiManager();
    // Fields are assigned in this fixed order, from the contact-us use case to the JSON store
    // initializer. If a provider throws, the exception leaves the method, no manager is returned
    // and the later fields are never set.
    CmsContentHubApiManager_MembersInjector.injectGetContactUsUseCase(instance, getContactUsUseCaseProvider.get());
    CmsContentHubApiManager_MembersInjector.injectGetLocateUsLatLongUseCase(instance, getLocateUsLatLongUseCaseProvider.get());
    CmsContentHubApiManager_MembersInjector.injectSaveContentHubData(instance, saveContentHubDataProvider.get());
    CmsContentHubApiManager_MembersInjector.injectBookServiceUseCase(instance, bookServiceUseCaseProvider.get());
    CmsContentHubApiManager_MembersInjector.injectBlenderUserManualUseCase(instance, blenderUserManualUseCaseProvider.get());
    CmsContentHubApiManager_MembersInjector.injectConnectivityGuideUseCase(instance, connectivityGuideUseCaseProvider.get());
    CmsContentHubApiManager_MembersInjector.injectServiceCardUseCase(instance, serviceCardUseCaseProvider.get());
    CmsContentHubApiManager_MembersInjector.injectDiscoverProductsExploreUseCase(instance, discoverProductsExploreUseCaseProvider.get());
    CmsContentHubApiManager_MembersInjector.injectExploreApplianceContentUseCase(instance, exploreApplianceContentUseCaseProvider.get());
    CmsContentHubApiManager_MembersInjector.injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor. All ten parameter types
   * differ, so passing the providers in the wrong order fails to compile instead of wiring a field
   * to the wrong use case.
   */
  public static CmsContentHubApiManager_Factory create(
      Provider<GetContactUsUseCase> getContactUsUseCaseProvider,
      Provider<GetLocateUsLatLongUseCase> getLocateUsLatLongUseCaseProvider,
      Provider<SaveContentHubData> saveContentHubDataProvider,
      Provider<BookServiceUseCase> bookServiceUseCaseProvider,
      Provider<BlenderUserManualUseCase> blenderUserManualUseCaseProvider,
      Provider<ConnectivityGuideUseCase> connectivityGuideUseCaseProvider,
      Provider<ServiceCardUseCase> serviceCardUseCaseProvider,
      Provider<GetDiscoverProductsExploreUseCase> discoverProductsExploreUseCaseProvider,
      Provider<GetExploreApplianceContentUseCase> exploreApplianceContentUseCaseProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider) {
    return new CmsContentHubApiManager_Factory(getContactUsUseCaseProvider, getLocateUsLatLongUseCaseProvider, saveContentHubDataProvider, bookServiceUseCaseProvider, blenderUserManualUseCaseProvider, connectivityGuideUseCaseProvider, serviceCardUseCaseProvider, discoverProductsExploreUseCaseProvider, exploreApplianceContentUseCaseProvider, initializeJSONStoreProvider);
  }

  /**
   * Returns a bare manager with none of the ten fields injected. A caller using this must set the
   * fields itself, for example through CmsContentHubApiManager_MembersInjector.injectMembers,
   * before the manager's use cases are touched.
   */
  public static CmsContentHubApiManager newCmsContentHubApiManager() {
    return new CmsContentHubApiManager();
  }
}

/*
 * Fills the use case fields of an already built CmsContentHubApiManager from ten Providers.
 * injectMembers takes one value from each provider and hands it to the matching static setter.
 * CmsContentHubApiManager_Factory.provideInstance calls those same setters, so the factory path
 * and the injector path both write the fields in one place. Each setter writes straight into a
 * field of the manager, which works because both classes are in the same package and those fields
 * are not private.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CmsContentHubApiManager_MembersInjector implements MembersInjector<CmsContentHubApiManager> {
  /**
   * Providers are kept unresolved, so each injectMembers call asks them for a value afresh. They
   * are assigned once in the constructor.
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
   * Takes the providers in the same order as the factory's constructor and stores them without
   * calling or null-checking them.
   */
  public CmsContentHubApiManager_MembersInjector(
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

  /**
   * The result is typed as the MembersInjector interface, so code holding it can only call
   * injectMembers. The static setters can still be reached through the class name.
   */
  public static MembersInjector<CmsContentHubApiManager> create(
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
    return new CmsContentHubApiManager_MembersInjector(getContactUsUseCaseProvider, getLocateUsLatLongUseCaseProvider, saveContentHubDataProvider, bookServiceUseCaseProvider, blenderUserManualUseCaseProvider, connectivityGuideUseCaseProvider, serviceCardUseCaseProvider, discoverProductsExploreUseCaseProvider, exploreApplianceContentUseCaseProvider, initializeJSONStoreProvider);
  }

  @Override
  public void injectMembers(CmsContentHubApiManager instance) {
    // The order matches the factory's provideInstance. If a provider throws, the fields before it
    // are already written and the fields after it stay unchanged.
    injectGetContactUsUseCase(instance, getContactUsUseCaseProvider.get());
    injectGetLocateUsLatLongUseCase(instance, getLocateUsLatLongUseCaseProvider.get());
    injectSaveContentHubData(instance, saveContentHubDataProvider.get());
    injectBookServiceUseCase(instance, bookServiceUseCaseProvider.get());
    injectBlenderUserManualUseCase(instance, blenderUserManualUseCaseProvider.get());
    injectConnectivityGuideUseCase(instance, connectivityGuideUseCaseProvider.get());
    injectServiceCardUseCase(instance, serviceCardUseCaseProvider.get());
    injectDiscoverProductsExploreUseCase(instance, discoverProductsExploreUseCaseProvider.get());
    injectExploreApplianceContentUseCase(instance, exploreApplianceContentUseCaseProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
  }

  /**
   * A plain field write with no null check, so passing null clears the manager's contact-us use
   * case. Renaming the target field in CmsContentHubApiManager, or making it private, breaks this
   * setter and the factory that calls it.
   */
  public static void injectGetContactUsUseCase(CmsContentHubApiManager instance,
      GetContactUsUseCase getContactUsUseCase) {
    instance.getContactUsUseCase = getContactUsUseCase;
  }

  public static void injectGetLocateUsLatLongUseCase(CmsContentHubApiManager instance,
      GetLocateUsLatLongUseCase getLocateUsLatLongUseCase) {
    instance.getLocateUsLatLongUseCase = getLocateUsLatLongUseCase;
  }

  /**
   * Like the other setters, it neither reads nor returns the previous value, so nothing is
   * released when a field is replaced.
   */
  public static void injectSaveContentHubData(CmsContentHubApiManager instance,
      SaveContentHubData saveContentHubData) {
    instance.saveContentHubData = saveContentHubData;
  }

  public static void injectBookServiceUseCase(CmsContentHubApiManager instance,
      BookServiceUseCase bookServiceUseCase) {
    instance.bookServiceUseCase = bookServiceUseCase;
  }

  public static void injectBlenderUserManualUseCase(CmsContentHubApiManager instance,
      BlenderUserManualUseCase blenderUserManualUseCase) {
    instance.blenderUserManualUseCase = blenderUserManualUseCase;
  }

  public static void injectConnectivityGuideUseCase(CmsContentHubApiManager instance,
      ConnectivityGuideUseCase connectivityGuideUseCase) {
    instance.connectivityGuideUseCase = connectivityGuideUseCase;
  }

  public static void injectServiceCardUseCase(CmsContentHubApiManager instance,
      ServiceCardUseCase serviceCardUseCase) {
    instance.serviceCardUseCase = serviceCardUseCase;
  }

  /**
   * The parameter and field name here drop the Get prefix of the GetDiscoverProductsExploreUseCase
   * type. The setter name follows the field, not the type.
   */
  public static void injectDiscoverProductsExploreUseCase(CmsContentHubApiManager instance,
      GetDiscoverProductsExploreUseCase discoverProductsExploreUseCase) {
    instance.discoverProductsExploreUseCase = discoverProductsExploreUseCase;
  }

  public static void injectExploreApplianceContentUseCase(CmsContentHubApiManager instance,
      GetExploreApplianceContentUseCase exploreApplianceContentUseCase) {
    instance.exploreApplianceContentUseCase = exploreApplianceContentUseCase;
  }

  /**
   * Sets the JSON store initializer last, matching the final step of both injectMembers and
   * provideInstance.
   */
  public static void injectInitializeJSONStore(CmsContentHubApiManager instance,
      InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }
}

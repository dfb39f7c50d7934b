/*
 * Fills BlenderActivity's dependencies from a set of providers: first the three members declared
 * on its base class, through BaseActivity_MembersInjector, then the five use case fields of the
 * activity itself. The constructor and the create factory only store the providers, and every
 * injectMembers call asks each provider for a value. Whether an instance is shared across calls
 * therefore depends on how each provider is bound. The static inject methods assign the activity's
 * package-private fields directly, so they must stay in this package and those fields must not
 * become private.
 */
package com.ixretra.life.app.blender;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetPresetList;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance;
import com.ixretra.life.domain.usecase.user.SendDeltaCommand;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlenderActivity_MembersInjector implements MembersInjector<BlenderActivity> {
  /**
   * The first three providers serve base class members and are consumed through the
   * BaseActivity_MembersInjector calls in injectMembers.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetPresetList> getPresetListProvider;

  private final Provider<SendDeltaCommand> sendDeltaCommandProvider;

  private final Provider<GetContentHubData> getContentHubDataProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<RegisterDeltaAppliance> registerDeltaApplianceProvider;

  public BlenderActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetPresetList> getPresetListProvider,
      Provider<SendDeltaCommand> sendDeltaCommandProvider,
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<RegisterDeltaAppliance> registerDeltaApplianceProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getPresetListProvider = getPresetListProvider;
    this.sendDeltaCommandProvider = sendDeltaCommandProvider;
    this.getContentHubDataProvider = getContentHubDataProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.registerDeltaApplianceProvider = registerDeltaApplianceProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and adds no checks of its own.
   */
  public static MembersInjector<BlenderActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetPresetList> getPresetListProvider,
      Provider<SendDeltaCommand> sendDeltaCommandProvider,
      Provider<GetContentHubData> getContentHubDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<RegisterDeltaAppliance> registerDeltaApplianceProvider) {
    return new BlenderActivity_MembersInjector(ratingApiManagerProvider,
        saveCycleCountApiManagerProvider, getCycleCountProvider, getPresetListProvider,
        sendDeltaCommandProvider, getContentHubDataProvider, initializeJSONStoreProvider,
        registerDeltaApplianceProvider);
  }

  @Override
  public void injectMembers(BlenderActivity instance) {
    // Base class members are set first, then the activity's own fields; BlenderActivity.onCreate
    // injects before initViews, so all of them are set before the use cases run.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // The per-field methods are public and static, so a single field can be set without building
    // this injector.
    injectGetPresetList(instance, getPresetListProvider.get());
    injectSendDeltaCommand(instance, sendDeltaCommandProvider.get());
    injectGetContentHubData(instance, getContentHubDataProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectRegisterDeltaAppliance(instance, registerDeltaApplianceProvider.get());
  }

  /**
   * A plain assignment with no null check, so a provider returning null leaves the field null.
   */
  public static void injectGetPresetList(BlenderActivity instance, GetPresetList getPresetList) {
    instance.getPresetList = getPresetList;
  }

  public static void injectSendDeltaCommand(BlenderActivity instance,
      SendDeltaCommand sendDeltaCommand) {
    instance.sendDeltaCommand = sendDeltaCommand;
  }

  public static void injectGetContentHubData(BlenderActivity instance,
      GetContentHubData getContentHubData) {
    instance.getContentHubData = getContentHubData;
  }

  public static void injectInitializeJSONStore(BlenderActivity instance,
      InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  public static void injectRegisterDeltaAppliance(BlenderActivity instance,
      RegisterDeltaAppliance registerDeltaAppliance) {
    instance.registerDeltaAppliance = registerDeltaAppliance;
  }
}

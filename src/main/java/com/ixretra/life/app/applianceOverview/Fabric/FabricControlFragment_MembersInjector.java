/*
 * Fills seven use-case fields of a FabricControlFragment from Dagger providers. The constructor,
 * or create, keeps one provider per field; injectMembers then calls get on each provider and hands
 * the result to a static inject method that assigns that one field. Because the inject methods
 * write the fields directly, those fields on the fragment must not be private.
 */
package com.ixretra.life.app.applianceOverview.Fabric;

import com.ixretra.life.domain.usecase.contenthub.EcoIndicatorUseCase;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FabricControlFragment_MembersInjector implements MembersInjector<FabricControlFragment> {
  /**
   * Each provider is asked again on every injectMembers call, so whether the fragment receives a
   * shared or a new instance depends on how that binding is scoped.
   */
  private final Provider<SaveFavouriteUseCase> saveFavouriteUseCaseProvider;

  private final Provider<GetFavourites> getFavouritesProvider;

  private final Provider<UpdateAppliance> updateApplianceProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<EcoIndicatorUseCase> ecoIndicatorUseCaseProvider;

  public FabricControlFragment_MembersInjector(Provider<SaveFavouriteUseCase> saveFavouriteUseCaseProvider,
      Provider<GetFavourites> getFavouritesProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<EcoIndicatorUseCase> ecoIndicatorUseCaseProvider) {
    this.saveFavouriteUseCaseProvider = saveFavouriteUseCaseProvider;
    this.getFavouritesProvider = getFavouritesProvider;
    this.updateApplianceProvider = updateApplianceProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.ecoIndicatorUseCaseProvider = ecoIndicatorUseCaseProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FabricControlFragment> create(
      Provider<SaveFavouriteUseCase> saveFavouriteUseCaseProvider,
      Provider<GetFavourites> getFavouritesProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<EcoIndicatorUseCase> ecoIndicatorUseCaseProvider) {
    return new FabricControlFragment_MembersInjector(saveFavouriteUseCaseProvider, getFavouritesProvider, updateApplianceProvider, updateUserProfileProvider, loadUserProfileProvider, getUserProfileProvider, ecoIndicatorUseCaseProvider);
  }

  /**
   * Fields are set in declaration order; injecting the same fragment a second time replaces every
   * field with a fresh get result.
   */
  @Override
  public void injectMembers(FabricControlFragment instance) {
    injectSaveFavouriteUseCase(instance, saveFavouriteUseCaseProvider.get());
    injectGetFavourites(instance, getFavouritesProvider.get());
    injectUpdateAppliance(instance, updateApplianceProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectEcoIndicatorUseCase(instance, ecoIndicatorUseCaseProvider.get());
  }

  /**
   * Assigns the field without any check, so a null argument leaves the field null; each of these
   * static methods can also be called alone to set just its one field.
   */
  public static void injectSaveFavouriteUseCase(FabricControlFragment instance,
      SaveFavouriteUseCase saveFavouriteUseCase) {
    instance.saveFavouriteUseCase = saveFavouriteUseCase;
  }

  public static void injectGetFavourites(FabricControlFragment instance,
      GetFavourites getFavourites) {
    instance.getFavourites = getFavourites;
  }

  public static void injectUpdateAppliance(FabricControlFragment instance,
      UpdateAppliance updateAppliance) {
    instance.updateAppliance = updateAppliance;
  }

  public static void injectUpdateUserProfile(FabricControlFragment instance,
      UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  public static void injectLoadUserProfile(FabricControlFragment instance,
      LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  public static void injectGetUserProfile(FabricControlFragment instance,
      GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectEcoIndicatorUseCase(FabricControlFragment instance,
      EcoIndicatorUseCase ecoIndicatorUseCase) {
    instance.ecoIndicatorUseCase = ecoIndicatorUseCase;
  }
}

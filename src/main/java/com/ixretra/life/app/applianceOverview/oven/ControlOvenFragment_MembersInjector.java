/*
 * Supplies ControlOvenFragment with its two favourites use cases through Dagger. injectMembers
 * takes one instance from each provider, GetFavourites first and then SaveFavouriteUseCase. It
 * hands each to a static setter that assigns the fragment's field directly. Whether get returns a
 * new or a shared instance depends on how the providers are bound.
 */
package com.ixretra.life.app.applianceOverview.oven;

import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControlOvenFragment_MembersInjector implements MembersInjector<ControlOvenFragment> {
  private final Provider<GetFavourites> getFavouritesProvider;

  private final Provider<SaveFavouriteUseCase> saveFavouritesProvider;

  public ControlOvenFragment_MembersInjector(Provider<GetFavourites> getFavouritesProvider,
      Provider<SaveFavouriteUseCase> saveFavouritesProvider) {
    this.getFavouritesProvider = getFavouritesProvider;
    this.saveFavouritesProvider = saveFavouritesProvider;
  }

  public static MembersInjector<ControlOvenFragment> create(
      Provider<GetFavourites> getFavouritesProvider,
      Provider<SaveFavouriteUseCase> saveFavouritesProvider) {
    return new ControlOvenFragment_MembersInjector(getFavouritesProvider, saveFavouritesProvider);
  }

  @Override
  public void injectMembers(ControlOvenFragment instance) {
    // Each injection calls get again, so a recreated fragment receives whatever the providers
    // return at that time.
    injectGetFavourites(instance, getFavouritesProvider.get());
    injectSaveFavourites(instance, saveFavouritesProvider.get());
  }

  public static void injectGetFavourites(ControlOvenFragment instance,
      GetFavourites getFavourites) {
    instance.getFavourites = getFavourites;
  }

  public static void injectSaveFavourites(ControlOvenFragment instance,
      SaveFavouriteUseCase saveFavourites) {
    instance.saveFavourites = saveFavourites;
  }
}

/*
 * Dagger members injector that fills the activity's injected fields from five providers.
 * injectMembers draws one instance from each provider at injection time. It passes the rating,
 * cycle-count-saving and cycle-count instances to BaseActivity's injector first, then assigns the
 * activity's own saveFavouriteUseCase and getFavourites. The activity triggers this through its
 * app component in onCreate, before initViews, so both use cases are set before any favourite can
 * be edited.
 */
package com.ixretra.life.app.applianceOverview.oven;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OvenFunctionsActivity_MembersInjector
    implements MembersInjector<OvenFunctionsActivity> {
    /**
     * Stores the providers without calling them, so no dependency is created until injectMembers
     * runs.
     */
    public OvenFunctionsActivity_MembersInjector(
        Provider<RatingApiManager> ratingApiManagerProvider,
        Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
        Provider<GetCycleCount> getCycleCountProvider,
        Provider<SaveFavouriteUseCase> saveFavouriteUseCaseProvider,
        Provider<GetFavourites> getFavouritesProvider) {
        this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.saveFavouriteUseCaseProvider = saveFavouriteUseCaseProvider;
    this.getFavouritesProvider = getFavouritesProvider;
    }

    private final Provider<RatingApiManager> ratingApiManagerProvider;

    private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

    private final Provider<GetCycleCount> getCycleCountProvider;

    private final Provider<SaveFavouriteUseCase> saveFavouriteUseCaseProvider;

    private final Provider<GetFavourites> getFavouritesProvider;

    /**
     * Static factory with the same parameters as the constructor, used to build the injector from
     * the graph's providers.
     */
    public static MembersInjector<OvenFunctionsActivity> create(
        Provider<RatingApiManager> ratingApiManagerProvider,
        Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
        Provider<GetCycleCount> getCycleCountProvider,
        Provider<SaveFavouriteUseCase> saveFavouriteUseCaseProvider,
        Provider<GetFavourites> getFavouritesProvider) {
        return new OvenFunctionsActivity_MembersInjector(ratingApiManagerProvider,
            saveCycleCountApiManagerProvider,
            getCycleCountProvider,
            saveFavouriteUseCaseProvider,
            getFavouritesProvider);
    }

    @Override
    public void injectMembers(OvenFunctionsActivity instance) {
        // The base-class fields are set first, then the fields declared by the activity itself.
        BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectSaveFavouriteUseCase(instance, saveFavouriteUseCaseProvider.get());
    injectGetFavourites(instance, getFavouritesProvider.get());
    }

    /**
     * Writes the field directly. This works because the field is package-visible and this class is
     * in the same package.
     */
    public static void injectSaveFavouriteUseCase(OvenFunctionsActivity instance,
        SaveFavouriteUseCase saveFavouriteUseCase) {
        instance.saveFavouriteUseCase = saveFavouriteUseCase;
    }

    public static void injectGetFavourites(OvenFunctionsActivity instance,
        GetFavourites getFavourites) {
        instance.getFavourites = getFavourites;
    }
}

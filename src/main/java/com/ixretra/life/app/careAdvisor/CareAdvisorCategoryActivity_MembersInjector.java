/*
 * Fills the activity's injected fields from six providers. The three fields declared on the base
 * activity are set through BaseActivity_MembersInjector's static helpers, and the three
 * care-advisor use cases are assigned directly. The fields are package-private on the activity, so
 * direct assignment needs this class in the same package.
 */
package com.ixretra.life.app.careAdvisor;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelectionBasedOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector, so injectMembers(instance) is the single entry point, which
 * the activity reaches through its app component's inject call.
 */
public final class CareAdvisorCategoryActivity_MembersInjector implements MembersInjector<CareAdvisorCategoryActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider;

  private final Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider;

  private final Provider<GetCareAdvisorSelectionBasedOptions> getCareAdvisorSelectionBasedOptionsProvider;

  /**
   * Only stores the providers. No value is requested until injectMembers runs.
   */
  public CareAdvisorCategoryActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider,
      Provider<GetCareAdvisorSelectionBasedOptions> getCareAdvisorSelectionBasedOptionsProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getCareAdvisorSelectionsProvider = getCareAdvisorSelectionsProvider;
    this.getCareAdvisorOptionsProvider = getCareAdvisorOptionsProvider;
    this.getCareAdvisorSelectionBasedOptionsProvider = getCareAdvisorSelectionBasedOptionsProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<CareAdvisorCategoryActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider,
      Provider<GetCareAdvisorSelectionBasedOptions> getCareAdvisorSelectionBasedOptionsProvider) {
    return new CareAdvisorCategoryActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, getCareAdvisorSelectionsProvider, getCareAdvisorOptionsProvider, getCareAdvisorSelectionBasedOptionsProvider);
  }

  @Override
  public void injectMembers(CareAdvisorCategoryActivity instance) {
    // Base-class fields are set first, then the activity's own. Each call asks its provider again,
    // so whether instances are shared depends on the provider's scope.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectGetCareAdvisorSelections(instance, getCareAdvisorSelectionsProvider.get());
    injectGetCareAdvisorOptions(instance, getCareAdvisorOptionsProvider.get());
    injectGetCareAdvisorSelectionBasedOptions(instance, getCareAdvisorSelectionBasedOptionsProvider.get());
  }

  /**
   * The static setters let one field be set without going through the other providers.
   */
  public static void injectGetCareAdvisorSelections(CareAdvisorCategoryActivity instance,
      GetCareAdvisorSelections getCareAdvisorSelections) {
    instance.getCareAdvisorSelections = getCareAdvisorSelections;
  }

  public static void injectGetCareAdvisorOptions(CareAdvisorCategoryActivity instance,
      GetCareAdvisorOptions getCareAdvisorOptions) {
    instance.getCareAdvisorOptions = getCareAdvisorOptions;
  }

  public static void injectGetCareAdvisorSelectionBasedOptions(CareAdvisorCategoryActivity instance,
      GetCareAdvisorSelectionBasedOptions getCareAdvisorSelectionBasedOptions) {
    instance.getCareAdvisorSelectionBasedOptions = getCareAdvisorSelectionBasedOptions;
  }
}

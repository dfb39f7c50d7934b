/*
 * Fills a CareAdvisorSoilLevelActivity's injected fields from six providers, as a Dagger
 * MembersInjector. The constructor, or create, only stores the providers and does not call them.
 * injectMembers first sets the three BaseActivity fields through BaseActivity_MembersInjector. It
 * then sets the activity's three use-case fields through the static methods at the end.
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

public final class CareAdvisorSoilLevelActivity_MembersInjector implements MembersInjector<CareAdvisorSoilLevelActivity> {
  /**
   * Each provider is asked for a value once per injectMembers call; whether that value is new or
   * shared depends on the provider's binding.
   */
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider;

  private final Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider;

  private final Provider<GetCareAdvisorSelectionBasedOptions> getCareAdvisorSelectionBasedOptionsProvider;

  public CareAdvisorSoilLevelActivity_MembersInjector(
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
   * Behaves like the constructor and takes the providers in the same order.
   */
  public static MembersInjector<CareAdvisorSoilLevelActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider,
      Provider<GetCareAdvisorSelectionBasedOptions> getCareAdvisorSelectionBasedOptionsProvider) {
    return new CareAdvisorSoilLevelActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, getCareAdvisorSelectionsProvider, getCareAdvisorOptionsProvider, getCareAdvisorSelectionBasedOptionsProvider);
  }

  @Override
  public void injectMembers(CareAdvisorSoilLevelActivity instance) {
    // Superclass fields are set first, then the activity's own; every get() call happens here, at
    // injection time, and not when the injector is built.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectGetCareAdvisorSelections(instance, getCareAdvisorSelectionsProvider.get());
    injectGetCareAdvisorOptions(instance, getCareAdvisorOptionsProvider.get());
    injectGetCareAdvisorSelectionBasedOptions(instance, getCareAdvisorSelectionBasedOptionsProvider.get());
  }

  /**
   * The static setters assign the activity's package-private fields directly, which works only
   * because this class is in the same package; making those fields private would break these
   * assignments.
   */
  public static void injectGetCareAdvisorSelections(CareAdvisorSoilLevelActivity instance,
      GetCareAdvisorSelections getCareAdvisorSelections) {
    instance.getCareAdvisorSelections = getCareAdvisorSelections;
  }

  public static void injectGetCareAdvisorOptions(CareAdvisorSoilLevelActivity instance,
      GetCareAdvisorOptions getCareAdvisorOptions) {
    instance.getCareAdvisorOptions = getCareAdvisorOptions;
  }

  /**
   * Supplies the use case that the request started by Continue runs on.
   */
  public static void injectGetCareAdvisorSelectionBasedOptions(
      CareAdvisorSoilLevelActivity instance,
      GetCareAdvisorSelectionBasedOptions getCareAdvisorSelectionBasedOptions) {
    instance.getCareAdvisorSelectionBasedOptions = getCareAdvisorSelectionBasedOptions;
  }
}

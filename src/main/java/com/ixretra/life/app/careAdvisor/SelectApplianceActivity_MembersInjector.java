/*
 * Fills the injectable fields of SelectApplianceActivity from five providers. The three members
 * the activity inherits are set through BaseActivity_MembersInjector's static helpers, and the two
 * care-advisor use cases are set through this class's own static setters. Providers are stored
 * once at construction and called only inside injectMembers, so whether each call gets a fresh or
 * a shared object depends on how each provider is scoped. Fields are written directly, so the
 * activity must keep them visible to this package rather than private.
 */
package com.ixretra.life.app.careAdvisor;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectApplianceActivity_MembersInjector implements MembersInjector<SelectApplianceActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider;

  private final Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider;

  /**
   * Only stores the providers without calling them; nothing is resolved until injectMembers runs,
   * so creating the injector is cheap.
   */
  public SelectApplianceActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getCareAdvisorOptionsProvider = getCareAdvisorOptionsProvider;
    this.getCareAdvisorSelectionsProvider = getCareAdvisorSelectionsProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, taking the providers in the same
   * order.
   */
  public static MembersInjector<SelectApplianceActivity> create(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider) {
    return new SelectApplianceActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        getCareAdvisorOptionsProvider,
        getCareAdvisorSelectionsProvider);
  }

  @Override
  public void injectMembers(SelectApplianceActivity instance) {
      // Base-class members are injected before the subclass's own two fields; each provider's
      // get() is called once per injectMembers call.
      BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
      BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
      BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // The values come from the providers at injection time, so a provider that throws stops
    // injection and leaves the later fields unset.
    injectGetCareAdvisorOptions(instance, getCareAdvisorOptionsProvider.get());
    injectGetCareAdvisorSelections(instance, getCareAdvisorSelectionsProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null leaves the activity's field null.
   */
  public static void injectGetCareAdvisorOptions(SelectApplianceActivity instance,
      GetCareAdvisorOptions getCareAdvisorOptions) {
    instance.getCareAdvisorOptions = getCareAdvisorOptions;
  }

  /**
   * Same direct write as the options setter, for the selections use case.
   */
  public static void injectGetCareAdvisorSelections(SelectApplianceActivity instance,
      GetCareAdvisorSelections getCareAdvisorSelections) {
    instance.getCareAdvisorSelections = getCareAdvisorSelections;
  }
}

/*
 * Fills a colour activity's injected members from Dagger providers. The three members declared on
 * BaseActivity are set through BaseActivity_MembersInjector, and then the activity's two use case
 * fields are assigned directly. Each provider is asked for a fresh value every time injectMembers
 * runs, so any reuse of instances is decided by the providers, not here.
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

public final class CareAdvisorColourActivity_MembersInjector implements MembersInjector<CareAdvisorColourActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider;

  private final Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider;

  /**
   * Parameters arrive in the same order as in create, with the base-class providers ahead of the
   * activity's own.
   */
  public CareAdvisorColourActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getCareAdvisorSelectionsProvider = getCareAdvisorSelectionsProvider;
    this.getCareAdvisorOptionsProvider = getCareAdvisorOptionsProvider;
  }

  /**
   * A static factory that wraps the five providers in a new injector; it does no injection itself.
   */
  public static MembersInjector<CareAdvisorColourActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider) {
    return new CareAdvisorColourActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, getCareAdvisorSelectionsProvider, getCareAdvisorOptionsProvider);
  }

  @Override
  public void injectMembers(CareAdvisorColourActivity instance) {
    // Base-class members are injected before the activity's own, in the same order as the
    // providers.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectGetCareAdvisorSelections(instance, getCareAdvisorSelectionsProvider.get());
    injectGetCareAdvisorOptions(instance, getCareAdvisorOptionsProvider.get());
  }

  public static void injectGetCareAdvisorSelections(CareAdvisorColourActivity instance,
      GetCareAdvisorSelections getCareAdvisorSelections) {
    // Direct field assignment works because the field has package visibility and this class is in
    // the activity's package.
    instance.getCareAdvisorSelections = getCareAdvisorSelections;
  }

  public static void injectGetCareAdvisorOptions(CareAdvisorColourActivity instance,
      GetCareAdvisorOptions getCareAdvisorOptions) {
    instance.getCareAdvisorOptions = getCareAdvisorOptions;
  }
}

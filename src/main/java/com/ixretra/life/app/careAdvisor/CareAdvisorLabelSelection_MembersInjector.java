/*
 * Fills the injected fields of CareAdvisorLabelSelection from five providers. injectMembers first
 * sets the three fields inherited from BaseActivity through that class's injector, then this
 * activity's two use-case fields. A fresh get call on each provider supplies each value, so
 * whether instances are shared depends on how those providers are scoped. The static inject
 * methods assign the activity's package-visible fields directly.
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

public final class CareAdvisorLabelSelection_MembersInjector implements MembersInjector<CareAdvisorLabelSelection> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider;

  private final Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public CareAdvisorLabelSelection_MembersInjector(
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
   * Static factory that builds the same injector from providers given in the constructor's order.
   */
  public static MembersInjector<CareAdvisorLabelSelection> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider) {
    return new CareAdvisorLabelSelection_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, getCareAdvisorSelectionsProvider, getCareAdvisorOptionsProvider);
  }

  /**
   * Base-class fields are set before the subclass's own, mirroring the class hierarchy; each get
   * call happens at this point, once per field per injection.
   */
  @Override
  public void injectMembers(CareAdvisorLabelSelection instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectGetCareAdvisorSelections(instance, getCareAdvisorSelectionsProvider.get());
    injectGetCareAdvisorOptions(instance, getCareAdvisorOptionsProvider.get());
  }

  /**
   * Assigns just this one field, so it can be used on an instance without running the full
   * injection.
   */
  public static void injectGetCareAdvisorSelections(CareAdvisorLabelSelection instance,
      GetCareAdvisorSelections getCareAdvisorSelections) {
    instance.getCareAdvisorSelections = getCareAdvisorSelections;
  }

  /**
   * Same pattern for the options use case; a null argument would simply be stored in the field.
   */
  public static void injectGetCareAdvisorOptions(CareAdvisorLabelSelection instance,
      GetCareAdvisorOptions getCareAdvisorOptions) {
    instance.getCareAdvisorOptions = getCareAdvisorOptions;
  }
}

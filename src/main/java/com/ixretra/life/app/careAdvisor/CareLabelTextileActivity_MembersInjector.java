/*
 * Fills the injectable fields of a CareLabelTextileActivity from six providers, implementing
 * Dagger's MembersInjector contract. The constructor, or the static create factory, stores the
 * providers, and injectMembers later pulls one value from each. The first three values go through
 * BaseActivity_MembersInjector, because those fields belong to the base activity. The last three
 * are written straight into the activity's care-advisor use-case fields by the static inject
 * methods below, which can also be called on their own. Base-class fields are set before subclass
 * fields, in a fixed order.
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
 * Holds one provider per injected field; the providers are only read when injectMembers runs, not
 * when this object is built.
 */
public final class CareLabelTextileActivity_MembersInjector implements MembersInjector<CareLabelTextileActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetCareAdvisorSelectionBasedOptions> getCareAdvisorSelectionBasedOptionsProvider;

  private final Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider;

  private final Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider;

  public CareLabelTextileActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorSelectionBasedOptions> getCareAdvisorSelectionBasedOptionsProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getCareAdvisorSelectionBasedOptionsProvider = getCareAdvisorSelectionBasedOptionsProvider;
    this.getCareAdvisorSelectionsProvider = getCareAdvisorSelectionsProvider;
    this.getCareAdvisorOptionsProvider = getCareAdvisorOptionsProvider;
  }

  /**
   * Static factory equivalent to the constructor; the arguments must come in the same order as the
   * fields they feed.
   */
  public static MembersInjector<CareLabelTextileActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetCareAdvisorSelectionBasedOptions> getCareAdvisorSelectionBasedOptionsProvider,
      Provider<GetCareAdvisorSelections> getCareAdvisorSelectionsProvider,
      Provider<GetCareAdvisorOptions> getCareAdvisorOptionsProvider) {
    return new CareLabelTextileActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, getCareAdvisorSelectionBasedOptionsProvider, getCareAdvisorSelectionsProvider, getCareAdvisorOptionsProvider);
  }

  @Override
  public void injectMembers(CareLabelTextileActivity instance) {
    // The rating, cycle-count-saving and cycle-count fields are declared on BaseActivity, so they
    // are set through its injector helpers rather than assigned here.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // Each get() call asks the provider for a value at injection time, so the activity receives
    // whatever the binding supplies at that moment.
    injectGetCareAdvisorSelectionBasedOptions(instance, getCareAdvisorSelectionBasedOptionsProvider.get());
    injectGetCareAdvisorSelections(instance, getCareAdvisorSelectionsProvider.get());
    injectGetCareAdvisorOptions(instance, getCareAdvisorOptionsProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's field must stay visible to this class in the
   * same package; a private field would not compile.
   */
  public static void injectGetCareAdvisorSelectionBasedOptions(CareLabelTextileActivity instance,
      GetCareAdvisorSelectionBasedOptions getCareAdvisorSelectionBasedOptions) {
    instance.getCareAdvisorSelectionBasedOptions = getCareAdvisorSelectionBasedOptions;
  }

  public static void injectGetCareAdvisorSelections(CareLabelTextileActivity instance,
      GetCareAdvisorSelections getCareAdvisorSelections) {
    instance.getCareAdvisorSelections = getCareAdvisorSelections;
  }

  public static void injectGetCareAdvisorOptions(CareLabelTextileActivity instance,
      GetCareAdvisorOptions getCareAdvisorOptions) {
    instance.getCareAdvisorOptions = getCareAdvisorOptions;
  }
}

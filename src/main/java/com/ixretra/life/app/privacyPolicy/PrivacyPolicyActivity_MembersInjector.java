/*
 * Fills the injected fields of PrivacyPolicyActivity. It takes one Provider per dependency, and
 * each call to injectMembers asks each provider for a value. Three of the values go to members
 * that BaseActivity declares, set through BaseActivity_MembersInjector. The fourth, the terms and
 * privacy-policy use case, is set by this class's own static helper. The activity's onCreate
 * starts this work through the application component before it uses the use case.
 */
package com.ixretra.life.app.privacyPolicy;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetTermsConditionsAndPrivacyPolicy;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyActivity_MembersInjector implements MembersInjector<PrivacyPolicyActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetTermsConditionsAndPrivacyPolicy> getTermsConditionsProvider;

  public PrivacyPolicyActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetTermsConditionsAndPrivacyPolicy> getTermsConditionsProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getTermsConditionsProvider = getTermsConditionsProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the arguments in the same order.
   */
  public static MembersInjector<PrivacyPolicyActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<GetTermsConditionsAndPrivacyPolicy> getTermsConditionsProvider) {
    return new PrivacyPolicyActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, getTermsConditionsProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    // Base-class members are set first, then the subclass field, so the base-class values are
    // already in place when the activity's own field is assigned.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectGetTermsConditions(instance, getTermsConditionsProvider.get());
  }

  /**
   * Writes the field directly, which only works because getTermsConditions is package-visible and
   * this class is in the same package as the activity.
   */
  public static void injectGetTermsConditions(PrivacyPolicyActivity instance,
      GetTermsConditionsAndPrivacyPolicy getTermsConditions) {
    instance.getTermsConditions = getTermsConditions;
  }
}

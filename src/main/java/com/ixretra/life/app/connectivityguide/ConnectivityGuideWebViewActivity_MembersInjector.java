/*
 * Fills a ConnectivityGuideWebViewActivity once it exists by passing one object from each of three
 * stored providers to the static setters of the base activity's injector. It sets only the
 * inherited RatingApiManager, SaveCycleCountApiManager and GetCycleCount fields, so no field
 * declared on this activity itself is filled by this class.
 */
package com.ixretra.life.app.connectivityguide;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectivityGuideWebViewActivity_MembersInjector implements MembersInjector<ConnectivityGuideWebViewActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  public ConnectivityGuideWebViewActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
  }

  /**
   * Only stores the three providers, as the constructor does; nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<ConnectivityGuideWebViewActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider) {
    return new ConnectivityGuideWebViewActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider);
  }

  @Override
  public void injectMembers(ConnectivityGuideWebViewActivity instance) {
    // Each get() runs once per injection, so whether two activities share one object depends on
    // the provider's own scoping, not on this class.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
  }
}

/*
 * Dagger members injector that fills the injected fields of ApplianceNetworkActivity from five
 * providers. The three base-class fields go through BaseActivity_MembersInjector, and
 * connectivityGuideManager and errorLogManager are set directly. Each injectMembers call fetches
 * one value from every provider in constructor order.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.ErrorLogManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ApplianceNetworkActivity_MembersInjector implements MembersInjector<ApplianceNetworkActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  private final Provider<ErrorLogManager> errorLogManagerProvider;

  /**
   * Only keeps the providers; no value is fetched until injectMembers runs.
   */
  public ApplianceNetworkActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<ErrorLogManager> errorLogManagerProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
    this.errorLogManagerProvider = errorLogManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ApplianceNetworkActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<ErrorLogManager> errorLogManagerProvider) {
    return new ApplianceNetworkActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, connectivityGuideManagerProvider, errorLogManagerProvider);
  }

  @Override
  public void injectMembers(ApplianceNetworkActivity instance) {
    // Base-class fields are injected first, then the two fields declared by the activity.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectConnectivityGuideManager(instance, connectivityGuideManagerProvider.get());
    injectErrorLogManager(instance, errorLogManagerProvider.get());
  }

  /**
   * These static setters assign the activity's package-visible fields directly, so those fields
   * cannot be private.
   */
  public static void injectConnectivityGuideManager(
      ApplianceNetworkActivity instance, ConnectivityGuideManager connectivityGuideManager) {
    instance.connectivityGuideManager = connectivityGuideManager;
  }

  public static void injectErrorLogManager(ApplianceNetworkActivity instance,
      ErrorLogManager errorLogManager) {
    instance.errorLogManager = errorLogManager;
  }
}

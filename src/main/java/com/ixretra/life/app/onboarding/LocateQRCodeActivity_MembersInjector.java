/*
 * Fills LocateQRCodeActivity's injectable fields from four Dagger providers. Three values feed the
 * base activity's fields through BaseActivity_MembersInjector, and the fourth sets the activity's
 * own connectivityGuideManager. injectMembers pulls a new value from every provider each time it
 * runs, and the public static helper can set that one field on its own. The activity's onCreate
 * asks the app component to inject it before initViews uses this field.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocateQRCodeActivity_MembersInjector implements MembersInjector<LocateQRCodeActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  public LocateQRCodeActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
  }

  public static MembersInjector<LocateQRCodeActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    return new LocateQRCodeActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        connectivityGuideManagerProvider);
  }

  /**
   * Sets the base fields first, then the subclass field, calling each provider once per activity;
   * a null from a provider is stored as is.
   */
  @Override
  public void injectMembers(LocateQRCodeActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectConnectivityGuideManager(instance, connectivityGuideManagerProvider.get());
  }

  public static void injectConnectivityGuideManager(LocateQRCodeActivity instance,
      ConnectivityGuideManager connectivityGuideManager) {
    instance.connectivityGuideManager = connectivityGuideManager;
  }
}

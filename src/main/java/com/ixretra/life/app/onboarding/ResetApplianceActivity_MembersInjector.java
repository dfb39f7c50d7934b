/*
 * A Dagger members injector that fills in the fields of a ResetApplianceActivity. injectMembers
 * first sets the three BaseActivity dependencies through BaseActivity_MembersInjector, then sets
 * this class's connectivityGuideManager. Each provider's get() is called once per injection.
 * Whether instances are shared between activities depends on how each provider is scoped.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetApplianceActivity_MembersInjector implements MembersInjector<ResetApplianceActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  public ResetApplianceActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
  }

  /**
   * A static factory that does exactly what the constructor does; it keeps the four providers in
   * the same order.
   */
  public static MembersInjector<ResetApplianceActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider) {
    return new ResetApplianceActivity_MembersInjector(ratingApiManagerProvider,
        saveCycleCountApiManagerProvider, getCycleCountProvider,
        connectivityGuideManagerProvider);
  }

  @Override
  public void injectMembers(ResetApplianceActivity instance) {
    // The base-class fields are set first, so they are ready alongside the subclass's own field
    // before onCreate goes on to initData.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectConnectivityGuideManager(instance, connectivityGuideManagerProvider.get());
  }

  public static void injectConnectivityGuideManager(ResetApplianceActivity instance,
      ConnectivityGuideManager connectivityGuideManager) {
    // This assignment works because the field is package-private and this class is in the same
    // package; making the field private would break it.
    instance.connectivityGuideManager = connectivityGuideManager;
  }
}

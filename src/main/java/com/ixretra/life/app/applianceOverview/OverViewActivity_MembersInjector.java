/*
 * Fills an OverViewActivity's injected fields from four providers. Three inherited fields go
 * through BaseActivity's injector, then the activity's own RemoteStartInstructionsUseCase field is
 * set. The constructor and create only store the providers; no provider is asked for an instance
 * until injectMembers runs.
 */
package com.ixretra.life.app.applianceOverview;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.contenthub.RemoteStartInstructionsUseCase;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverViewActivity_MembersInjector implements MembersInjector<OverViewActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<RemoteStartInstructionsUseCase> remoteStartInstructionsUseCaseProvider;

  public OverViewActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<RemoteStartInstructionsUseCase> remoteStartInstructionsUseCaseProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.remoteStartInstructionsUseCaseProvider = remoteStartInstructionsUseCaseProvider;
  }

  public static MembersInjector<OverViewActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<RemoteStartInstructionsUseCase> remoteStartInstructionsUseCaseProvider) {
    return new OverViewActivity_MembersInjector(
        ratingApiManagerProvider,
        saveCycleCountApiManagerProvider,
        getCycleCountProvider,
        remoteStartInstructionsUseCaseProvider);
  }

  @Override
  public void injectMembers(OverViewActivity instance) {
    // Each get() is called on every injection, so whether instances are shared between activities
    // depends on each provider.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(
        instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectRemoteStartInstructionsUseCase(instance, remoteStartInstructionsUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field in OverViewActivity is
   * package-visible rather than private.
   */
  public static void injectRemoteStartInstructionsUseCase(
      OverViewActivity instance,
      RemoteStartInstructionsUseCase remoteStartInstructionsUseCase) {
    instance.remoteStartInstructionsUseCase = remoteStartInstructionsUseCase;
  }
}

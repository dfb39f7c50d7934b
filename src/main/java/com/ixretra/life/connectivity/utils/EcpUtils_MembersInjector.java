/*
 * Fills the two manager fields of an EcpUtils instance with values taken from Dagger providers.
 * The create method wraps a pair of providers in an injector, and injectMembers pulls one value
 * from each provider and assigns it through the static helpers, suggestion manager first, then
 * upcoming manager. The helpers write the fields directly, so those fields must be visible from
 * this package.
 */
package com.ixretra.life.connectivity.utils;

import com.ixretra.life.domain.utilmanager.suggestion.SuggestionEventManager;
import com.ixretra.life.domain.utilmanager.upcoming.UpcomingEventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EcpUtils_MembersInjector implements MembersInjector<EcpUtils> {
  private final Provider<SuggestionEventManager> suggestionEventManagerProvider;

  private final Provider<UpcomingEventManager> upcomingEventManagerProvider;

  public EcpUtils_MembersInjector(
      Provider<SuggestionEventManager> suggestionEventManagerProvider,
      Provider<UpcomingEventManager> upcomingEventManagerProvider) {
    this.suggestionEventManagerProvider = suggestionEventManagerProvider;
    this.upcomingEventManagerProvider = upcomingEventManagerProvider;
  }

  public static MembersInjector<EcpUtils> create(
      Provider<SuggestionEventManager> suggestionEventManagerProvider,
      Provider<UpcomingEventManager> upcomingEventManagerProvider) {
    return new EcpUtils_MembersInjector(suggestionEventManagerProvider, upcomingEventManagerProvider);
  }

  @Override
  public void injectMembers(EcpUtils instance) {
    // Each injectMembers call invokes get() on both providers again, so whether instances are
    // shared depends on how each provider is bound.
    injectSuggestionEventManager(instance, suggestionEventManagerProvider.get());
    injectUpcomingEventManager(instance, upcomingEventManagerProvider.get());
  }

  /**
   * Can be called without a provider, for example to put a test double into a single field.
   */
  public static void injectSuggestionEventManager(
      EcpUtils instance, SuggestionEventManager suggestionEventManager) {
    instance.suggestionEventManager = suggestionEventManager;
  }

  public static void injectUpcomingEventManager(
      EcpUtils instance, UpcomingEventManager upcomingEventManager) {
    instance.upcomingEventManager = upcomingEventManager;
  }
}

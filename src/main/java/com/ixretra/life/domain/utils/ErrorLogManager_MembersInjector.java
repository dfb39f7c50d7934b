/*
 * Fills the errorLogging field of an existing ErrorLogManager for Dagger, either from the stored
 * provider through injectMembers or directly through the static injectErrorLogging, which the
 * factory also calls.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.user.ErrorLogging;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorLogManager_MembersInjector implements MembersInjector<ErrorLogManager> {
  private final Provider<ErrorLogging> errorLoggingProvider;

  public ErrorLogManager_MembersInjector(Provider<ErrorLogging> errorLoggingProvider) {
    this.errorLoggingProvider = errorLoggingProvider;
  }

  public static MembersInjector<ErrorLogManager> create(
      Provider<ErrorLogging> errorLoggingProvider) {
    return new ErrorLogManager_MembersInjector(errorLoggingProvider);
  }

  @Override
  public void injectMembers(ErrorLogManager instance) {
    injectErrorLogging(instance, errorLoggingProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in the manager's package.
   */
  public static void injectErrorLogging(ErrorLogManager instance, ErrorLogging errorLogging) {
    instance.errorLogging = errorLogging;
  }
}

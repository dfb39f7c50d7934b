/*
 * Supplies ErrorLogManager instances for Dagger. Each get builds a new manager and fills its
 * errorLogging field from the provider through the members injector, so every call yields a
 * distinct instance with a freshly provided use case.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.user.ErrorLogging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorLogManager_Factory implements Factory<ErrorLogManager> {
  private final Provider<ErrorLogging> errorLoggingProvider;

  public ErrorLogManager_Factory(Provider<ErrorLogging> errorLoggingProvider) {
    this.errorLoggingProvider = errorLoggingProvider;
  }

  @Override
  public ErrorLogManager get() {
    return provideInstance(errorLoggingProvider);
  }

  public static ErrorLogManager provideInstance(Provider<ErrorLogging> errorLoggingProvider) {
    ErrorLogManager instance = new ErrorLogManager();
    ErrorLogManager_MembersInjector.injectErrorLogging(instance, errorLoggingProvider.get());
    return instance;
  }

  public static ErrorLogManager_Factory create(Provider<ErrorLogging> errorLoggingProvider) {
    return new ErrorLogManager_Factory(errorLoggingProvider);
  }

  /**
   * Creates a manager without filling errorLogging; that field must be set before setErrorLogging
   * is used.
   */
  public static ErrorLogManager newErrorLogManager() {
    return new ErrorLogManager();
  }
}

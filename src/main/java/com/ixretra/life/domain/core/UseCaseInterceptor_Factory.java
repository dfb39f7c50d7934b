/*
 * Dagger factory for UseCaseInterceptor: get, provideInstance and newUseCaseInterceptor each build
 * a new instance, while create returns one shared factory.
 */
package com.ixretra.life.domain.core;

import dagger.internal.Factory;

public final class UseCaseInterceptor_Factory implements Factory<UseCaseInterceptor> {
  @Override
  public UseCaseInterceptor get() {
    return provideInstance();
  }

  public static UseCaseInterceptor provideInstance() {
    return new UseCaseInterceptor();
  }

  public static UseCaseInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UseCaseInterceptor newUseCaseInterceptor() {
    return new UseCaseInterceptor();
  }

  /**
   * Lazy holder: INSTANCE is created on first access through create, and class initialization
   * makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final UseCaseInterceptor_Factory INSTANCE = new UseCaseInterceptor_Factory();
  }
}

/*
 * Supplies NonConnectivityCMSUseCase instances. The use case has no dependencies, so one shared
 * factory object serves every caller.
 */
package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

public final class NonConnectivityCMSUseCase_Factory implements Factory<NonConnectivityCMSUseCase> {
  private static final NonConnectivityCMSUseCase_Factory INSTANCE = new NonConnectivityCMSUseCase_Factory();

  @Override
  public NonConnectivityCMSUseCase get() {
    // Every call builds a fresh use case with the no-argument constructor; no instance is cached.
    return provideInstance();
  }

  public static NonConnectivityCMSUseCase provideInstance() {
    return new NonConnectivityCMSUseCase();
  }

  public static NonConnectivityCMSUseCase_Factory create() {
    return INSTANCE;
  }

  public static NonConnectivityCMSUseCase newNonConnectivityCMSUseCase() {
    return new NonConnectivityCMSUseCase();
  }
}

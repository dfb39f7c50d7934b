/*
 * Supplies ServiceCardUseCase instances through one shared factory object, since the use case has
 * no dependencies.
 */
package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

public final class ServiceCardUseCase_Factory implements Factory<ServiceCardUseCase> {
  private static final ServiceCardUseCase_Factory INSTANCE = new ServiceCardUseCase_Factory();

  @Override
  public ServiceCardUseCase get() {
    // Each call builds a new use case; none is cached.
    return provideInstance();
  }

  public static ServiceCardUseCase provideInstance() {
    return new ServiceCardUseCase();
  }

  public static ServiceCardUseCase_Factory create() {
    return INSTANCE;
  }

  public static ServiceCardUseCase newServiceCardUseCase() {
    return new ServiceCardUseCase();
  }
}

/*
 * Supplies RemoteStartInstructionsUseCase instances. The use case has no dependencies, so a single
 * static factory object is shared by every caller.
 */
package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

public final class RemoteStartInstructionsUseCase_Factory implements Factory<RemoteStartInstructionsUseCase> {
  private static final RemoteStartInstructionsUseCase_Factory INSTANCE = new RemoteStartInstructionsUseCase_Factory();

  @Override
  public RemoteStartInstructionsUseCase get() {
    // Each call constructs a new use case with nothing injected.
    return provideInstance();
  }

  public static RemoteStartInstructionsUseCase provideInstance() {
    return new RemoteStartInstructionsUseCase();
  }

  public static RemoteStartInstructionsUseCase_Factory create() {
    return INSTANCE;
  }

  public static RemoteStartInstructionsUseCase newRemoteStartInstructionsUseCase() {
    return new RemoteStartInstructionsUseCase();
  }
}

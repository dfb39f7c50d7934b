/*
 * Supplies DetergentLowSuggestionEvent instances for Dagger. create() returns one shared factory,
 * while get(), provideInstance() and newDetergentLowSuggestionEvent() each build a new instance
 * with the no-argument constructor.
 */
package com.ixretra.life.domain.utilmanager.suggestion;

import dagger.internal.Factory;

public final class DetergentLowSuggestionEvent_Factory implements Factory<DetergentLowSuggestionEvent> {
  private static final DetergentLowSuggestionEvent_Factory INSTANCE = new DetergentLowSuggestionEvent_Factory();

  @Override
  public DetergentLowSuggestionEvent get() {
    return provideInstance();
  }

  public static DetergentLowSuggestionEvent provideInstance() {
    return new DetergentLowSuggestionEvent();
  }

  public static DetergentLowSuggestionEvent_Factory create() {
    return INSTANCE;
  }

  public static DetergentLowSuggestionEvent newDetergentLowSuggestionEvent() {
    return new DetergentLowSuggestionEvent();
  }
}

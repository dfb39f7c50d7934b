/*
 * Dagger Factory for StartTimeUpcomingEvent. create hands out one shared factory instance. Its get
 * method and each static method build a fresh handler through the no-argument constructor, with no
 * members to inject.
 */
package com.ixretra.life.domain.utilmanager.upcoming;

import dagger.internal.Factory;

public final class StartTimeUpcomingEvent_Factory implements Factory<StartTimeUpcomingEvent> {
  private static final StartTimeUpcomingEvent_Factory INSTANCE = new StartTimeUpcomingEvent_Factory();

  @Override
  public StartTimeUpcomingEvent get() {
    return provideInstance();
  }

  public static StartTimeUpcomingEvent provideInstance() {
    return new StartTimeUpcomingEvent();
  }

  public static StartTimeUpcomingEvent_Factory create() {
    return INSTANCE;
  }

  public static StartTimeUpcomingEvent newStartTimeUpcomingEvent() {
    return new StartTimeUpcomingEvent();
  }
}

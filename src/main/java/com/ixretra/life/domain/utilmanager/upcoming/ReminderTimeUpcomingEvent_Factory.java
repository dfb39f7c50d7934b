/*
 * Dagger Factory for ReminderTimeUpcomingEvent. One shared factory instance is returned by create.
 * Its get method and each static method construct a new handler, since the handler has only a
 * no-argument constructor and no injected members.
 */
package com.ixretra.life.domain.utilmanager.upcoming;

import dagger.internal.Factory;

public final class ReminderTimeUpcomingEvent_Factory implements Factory<ReminderTimeUpcomingEvent> {
  private static final ReminderTimeUpcomingEvent_Factory INSTANCE =
      new ReminderTimeUpcomingEvent_Factory();

  @Override
  public ReminderTimeUpcomingEvent get() {
    return provideInstance();
  }

  public static ReminderTimeUpcomingEvent provideInstance() {
    return new ReminderTimeUpcomingEvent();
  }

  public static ReminderTimeUpcomingEvent_Factory create() {
    return INSTANCE;
  }

  public static ReminderTimeUpcomingEvent newReminderTimeUpcomingEvent() {
    return new ReminderTimeUpcomingEvent();
  }
}

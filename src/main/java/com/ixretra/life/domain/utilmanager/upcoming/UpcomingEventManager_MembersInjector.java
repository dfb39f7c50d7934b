/*
 * Fills the two dependency fields of an existing UpcomingEventManager. injectMembers takes one
 * value from each held Provider and hands it to the static setters, which write straight into the
 * fields. The Factory calls these same setters after building a manager, so both paths set the
 * fields the same way.
 */
package com.ixretra.life.domain.utilmanager.upcoming;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpcomingEventManager_MembersInjector implements MembersInjector<UpcomingEventManager> {
  private final Provider<StartTimeUpcomingEvent> startTimeUpcomingEventProvider;

  private final Provider<ReminderTimeUpcomingEvent> reminderTimeUpcomingEventProvider;

  public UpcomingEventManager_MembersInjector(
      Provider<StartTimeUpcomingEvent> startTimeUpcomingEventProvider,
      Provider<ReminderTimeUpcomingEvent> reminderTimeUpcomingEventProvider) {
    this.startTimeUpcomingEventProvider = startTimeUpcomingEventProvider;
    this.reminderTimeUpcomingEventProvider = reminderTimeUpcomingEventProvider;
  }

  public static MembersInjector<UpcomingEventManager> create(
      Provider<StartTimeUpcomingEvent> startTimeUpcomingEventProvider,
      Provider<ReminderTimeUpcomingEvent> reminderTimeUpcomingEventProvider) {
    return new UpcomingEventManager_MembersInjector(startTimeUpcomingEventProvider, reminderTimeUpcomingEventProvider);
  }

  @Override
  public void injectMembers(UpcomingEventManager instance) {
    // The start-time value is set before the reminder-time value, and each Provider is queried
    // once per call, so a repeated call can replace both fields.
    injectStartTimeUpcomingEvent(instance, startTimeUpcomingEventProvider.get());
    injectReminderTimeUpcomingEvent(instance, reminderTimeUpcomingEventProvider.get());
  }

  public static void injectStartTimeUpcomingEvent(UpcomingEventManager instance,
      StartTimeUpcomingEvent startTimeUpcomingEvent) {
    // Plain field write that overwrites any earlier value and accepts whatever is passed,
    // including null.
    instance.startTimeUpcomingEvent = startTimeUpcomingEvent;
  }

  public static void injectReminderTimeUpcomingEvent(UpcomingEventManager instance,
      ReminderTimeUpcomingEvent reminderTimeUpcomingEvent) {
    instance.reminderTimeUpcomingEvent = reminderTimeUpcomingEvent;
  }
}

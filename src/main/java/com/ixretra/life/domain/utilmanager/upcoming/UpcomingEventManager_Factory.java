/*
 * Builds UpcomingEventManager instances for Dagger. get() creates a manager with the no-argument
 * constructor, then fills its two fields through the static setters of
 * UpcomingEventManager_MembersInjector, taking a value from each Provider at that moment. The
 * Providers themselves are held rather than their values, so each get() asks them again and
 * returns a separate manager.
 */
package com.ixretra.life.domain.utilmanager.upcoming;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpcomingEventManager_Factory implements Factory<UpcomingEventManager> {
  private final Provider<StartTimeUpcomingEvent> startTimeUpcomingEventProvider;

  private final Provider<ReminderTimeUpcomingEvent> reminderTimeUpcomingEventProvider;

  public UpcomingEventManager_Factory(
      Provider<StartTimeUpcomingEvent> startTimeUpcomingEventProvider,
      Provider<ReminderTimeUpcomingEvent> reminderTimeUpcomingEventProvider) {
    this.startTimeUpcomingEventProvider = startTimeUpcomingEventProvider;
    this.reminderTimeUpcomingEventProvider = reminderTimeUpcomingEventProvider;
  }

  @Override
  public UpcomingEventManager get() {
    return provideInstance(startTimeUpcomingEventProvider, reminderTimeUpcomingEventProvider);
  }

  public static UpcomingEventManager provideInstance(
      Provider<StartTimeUpcomingEvent> startTimeUpcomingEventProvider,
      Provider<ReminderTimeUpcomingEvent> reminderTimeUpcomingEventProvider) {
    // The fields are set only after construction, so the constructor never sees the start-time or
    // reminder-time objects.
    UpcomingEventManager instance = new UpcomingEventManager();
    UpcomingEventManager_MembersInjector.injectStartTimeUpcomingEvent(instance, startTimeUpcomingEventProvider.get());
    UpcomingEventManager_MembersInjector.injectReminderTimeUpcomingEvent(instance, reminderTimeUpcomingEventProvider.get());
    return instance;
  }

  public static UpcomingEventManager_Factory create(
      Provider<StartTimeUpcomingEvent> startTimeUpcomingEventProvider,
      Provider<ReminderTimeUpcomingEvent> reminderTimeUpcomingEventProvider) {
    return new UpcomingEventManager_Factory(startTimeUpcomingEventProvider, reminderTimeUpcomingEventProvider);
  }

  /**
   * Unlike provideInstance, this leaves both injected fields at their default null values.
   */
  public static UpcomingEventManager newUpcomingEventManager() {
    return new UpcomingEventManager();
  }
}

/*
 * Supplies SuggestionEventManager instances for Dagger. create() returns one shared factory, while
 * get(), provideInstance() and newSuggestionEventManager() each build a new instance with the
 * no-argument constructor.
 */
package com.ixretra.life.domain.utilmanager.suggestion;

import dagger.internal.Factory;

public final class SuggestionEventManager_Factory implements Factory<SuggestionEventManager> {
  private static final SuggestionEventManager_Factory INSTANCE = new SuggestionEventManager_Factory();

  @Override
  public SuggestionEventManager get() {
    return provideInstance();
  }

  public static SuggestionEventManager provideInstance() {
    return new SuggestionEventManager();
  }

  public static SuggestionEventManager_Factory create() {
    return INSTANCE;
  }

  public static SuggestionEventManager newSuggestionEventManager() {
    return new SuggestionEventManager();
  }
}

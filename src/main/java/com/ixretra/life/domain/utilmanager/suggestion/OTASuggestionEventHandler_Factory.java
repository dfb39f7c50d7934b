/*
 * Supplies OTASuggestionEventHandler instances for Dagger. create() returns one shared factory,
 * while get(), provideInstance() and newOTASuggestionEventHandler() each build a new instance with
 * the no-argument constructor.
 */
package com.ixretra.life.domain.utilmanager.suggestion;

import dagger.internal.Factory;

public final class OTASuggestionEventHandler_Factory implements Factory<OTASuggestionEventHandler> {
  private static final OTASuggestionEventHandler_Factory INSTANCE = new OTASuggestionEventHandler_Factory();

  @Override
  public OTASuggestionEventHandler get() {
    return provideInstance();
  }

  public static OTASuggestionEventHandler provideInstance() {
    return new OTASuggestionEventHandler();
  }

  public static OTASuggestionEventHandler_Factory create() {
    return INSTANCE;
  }

  public static OTASuggestionEventHandler newOTASuggestionEventHandler() {
    return new OTASuggestionEventHandler();
  }
}

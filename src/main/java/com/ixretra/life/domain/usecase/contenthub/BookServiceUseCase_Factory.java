package com.ixretra.life.domain.usecase.contenthub;

import dagger.internal.Factory;

/**
 * Creates BookServiceUseCase objects for injection. The class has no dependencies, so get() simply
 * returns a new instance each time.
 */
public final class BookServiceUseCase_Factory implements Factory<BookServiceUseCase> {
  @Override
  public BookServiceUseCase get() {
    return provideInstance();
  }

  public static BookServiceUseCase provideInstance() {
    return new BookServiceUseCase();
  }

  public static BookServiceUseCase_Factory create() {
    // All callers of create() share one factory, which is safe to share because it holds no
    // fields.
    return InstanceHolder.INSTANCE;
  }

  public static BookServiceUseCase newBookServiceUseCase() {
    return new BookServiceUseCase();
  }

  private static final class InstanceHolder {
    private static final BookServiceUseCase_Factory INSTANCE = new BookServiceUseCase_Factory();
  }
}

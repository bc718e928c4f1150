/*
 * Returns a new DefaultService on each get, while InstanceHolder keeps one shared factory
 * instance.
 */
package app.di;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory {
  @Override
  public final Object get() {
    return new DefaultService();
  }

  public static final class InstanceHolder {
    private static final InstanceFactory INSTANCE = new InstanceFactory();

    public static InstanceFactory create() {
      return INSTANCE;
    }
  }
}

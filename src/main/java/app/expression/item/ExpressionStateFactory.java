/*
 * Returns a new ExpressionItemFragmentFactoryImpl on every get(); the factory holds no state, so
 * InstanceHolder exposes one shared instance.
 */
package app.expression.item;

import dagger.internal.Factory;

public final class ExpressionStateFactory implements Factory {
  @Override
  public Object get() {
    return new ExpressionItemFragmentFactoryImpl();
  }

  public static final class InstanceHolder {
    private static final ExpressionStateFactory INSTANCE = new ExpressionStateFactory();

    public static ExpressionStateFactory getInstance() {
      return INSTANCE;
    }
  }
}

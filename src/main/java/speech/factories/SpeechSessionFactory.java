/*
 * Returns a new TimeoutCheckerImpl per get(); the factory is stateless, so InstanceHolder shares
 * one instance, which SpeechRecognizerFactory accepts as its timeout-checker provider.
 */
package speech.factories;

import dagger.internal.Factory;

public final class SpeechSessionFactory implements Factory {
  @Override
  public Object get() {
    return new TimeoutCheckerImpl();
  }

  public static final class InstanceHolder {
    private static final SpeechSessionFactory INSTANCE = new SpeechSessionFactory();

    public static SpeechSessionFactory getInstance() {
      return INSTANCE;
    }
  }
}

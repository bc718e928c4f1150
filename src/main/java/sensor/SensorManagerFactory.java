package sensor;

import android.hardware.SensorManager;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite its name, this factory produces a HelpLabelBinder, built anew on each get() call with
 * the provided SensorManager.
 */
public final class SensorManagerFactory implements Factory {
  private final Provider<SensorManager> sensorManagerProvider;

  public SensorManagerFactory(Provider sensorManagerProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public final Object get() {
    return new HelpLabelBinder(sensorManagerProvider.get());
  }
}

package sensor;

import android.hardware.SensorManager;
import injection.InstanceFactory;
import injection.InstanceSource;
import providers.InstanceProvider;

/**
 * Despite its name, this factory produces a HelpLabelBinder, built anew on each get() call with
 * the provided SensorManager.
 */
public final class SensorManagerFactory implements InstanceFactory {
  private final InstanceProvider<SensorManager> sensorManagerProvider;

  public SensorManagerFactory(InstanceSource sensorManagerProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public final Object get() {
    return new HelpLabelBinder(sensorManagerProvider.get());
  }
}

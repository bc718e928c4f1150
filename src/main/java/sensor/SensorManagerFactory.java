package sensor;

import android.hardware.SensorManager;
import com.belriria.student.sensor.ShakeDetector;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Despite its name, this factory produces a ShakeDetector, built anew on each get() call with
 * the provided SensorManager.
 */
public final class SensorManagerFactory implements Factory {
  private final Provider<SensorManager> sensorManagerProvider;

  public SensorManagerFactory(Provider sensorManagerProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public final Object get() {
    return new ShakeDetector(sensorManagerProvider.get());
  }
}

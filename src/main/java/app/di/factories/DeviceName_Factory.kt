/*
 * Builds a readable device name from Build, adding the manufacturer in front unless the model
 * already begins with it.
 */
package app.di.factories

import android.os.Build
import dagger.internal.Preconditions
import dagger.internal.Factory

class DeviceName_Factory(
	private val module: AppModule
) : Factory<Any> {
	
	override fun get(): Any {
		val manufacturer = Build.MANUFACTURER
		var deviceName = Build.MODEL
		// The match is case-sensitive: manufacturer "Maker" with model "Maker X1" stays as is,
		// while model "X1" becomes "Maker X1".
		if (!deviceName.startsWith(manufacturer)) {
			deviceName = "$manufacturer $deviceName"
		}
		Preconditions.checkNotNullFromProvides(deviceName)
		return deviceName
	}
}

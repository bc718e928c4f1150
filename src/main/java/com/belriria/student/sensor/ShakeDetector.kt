/*
 * Turns accelerometer readings into a cold flow: each collection registers its own listener and
 * unregisters it when the collection ends.
 */
package com.belriria.student.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.math.sqrt

/**
 * Tells when the device is shaken: the accelerometer is listened to while [events] is collected,
 * and each reading stronger than [SHAKE_THRESHOLD_GRAVITY] times gravity is a shake.
 */
class ShakeDetector(private val sensorManager: SensorManager) {

    fun events(): Flow<ShakeEvent> = callbackFlow {
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val (x, y, z) = event.values
                // Divides the vector length by standard gravity. A phone at rest measures about
                // 9.81 m/s², which gives 1.0, so going past 2.7 takes about 26.5 m/s².
                val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
                if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                    // trySend never blocks the sensor callback. Every strong reading sends its own
                    // event, so one shake can produce several.
                    trySend(ShakeEvent.SHAKING)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        sensorManager.registerListener(
            listener,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI
        )
        // Keeps the flow open until the collector cancels.
        awaitClose { sensorManager.unregisterListener(listener) }
    }

    private companion object {
        const val SHAKE_THRESHOLD_GRAVITY = 2.7f
    }
}

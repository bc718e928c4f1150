/*
 * Has a single value, since a shake carries no strength or direction.
 */
package com.belriria.student.sensor

/**
 * What the shake detector reports: the device is being shaken.
 */
enum class ShakeEvent {
    SHAKING
}

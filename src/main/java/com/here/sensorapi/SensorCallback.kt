/*
 * Fixes the sensor type and sample time a consumer registers with, and has it turn each raw event
 * plus millisecond gap into T, then receive it.
 */
package com.here.sensorapi

import android.hardware.SensorEvent

@Suppress("LeakingThis")
abstract class SensorCallback<T : SensorData>(sensorType: Int, sampleTime: Int) {

    // region public properties

    val sensorType: Int = sensorType
    val sampleTime: Int = sampleTime

    // endregion

    // region abstract implementation

    abstract fun onData(data: T)

    abstract fun parse(data: SensorEvent, sampleDelta: Int): T

    // endregion
}

/*
 * Wraps a raw gyroscope event with its timestamps and copies the first three values into private
 * fields.
 */
package com.here.sensorapi

import android.hardware.SensorEvent

data class GyroscopeSensorData(
        val event: SensorEvent,
        override val eventTimestamp: Long,
        override val unixTimestamp: Long,
        override val sampleDelta: Int
) : SensorData {
    /**
     * Private, so code outside this class can only reach these values through event.
     */
    private val pitch = event.values[0]
    private val roll = event.values[1]
    private val yaw = event.values[2]
}

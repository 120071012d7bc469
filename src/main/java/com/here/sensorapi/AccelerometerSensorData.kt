/*
 * Holds one accelerometer reading as three axis values with its timestamps and a compressed form
 * computed when the object is built.
 */
package com.here.sensorapi

import android.hardware.SensorEvent

data class AccelerometerSensorData(
        val x: Float,
        val y: Float,
        val z: Float,
        override val eventTimestamp: Long,
        override val unixTimestamp: Long,
        override val sampleDelta: Int
) : SensorData {

    /**
     * Reads x, y and z from values[0], values[1] and values[2], so the event must carry at least
     * three values.
     */
    constructor(event: SensorEvent, sampleDelta: Int)
            : this(event.values[0], event.values[1], event.values[2],
            event.timestamp, event.unixTimestamp(), sampleDelta)

    /**
     * Declared in the body, so equals, hashCode, toString and copy leave it out.
     */
    val compressed = compressAccelerometer(x.toDouble(),y.toDouble(),z.toDouble())

}

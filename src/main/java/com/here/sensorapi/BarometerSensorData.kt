/*
 * Holds a single pressure reading in mbar with its timestamps and a compressed form.
 */
package com.here.sensorapi

import android.hardware.SensorEvent

data class BarometerSensorData(
        val mbar: Float,
        override val eventTimestamp: Long,
        override val unixTimestamp: Long,
        override val sampleDelta: Int
) : SensorData {

    /**
     * Takes only values[0] as the pressure and ignores any further values.
     */
    constructor(event: SensorEvent, sampleDelta: Int)
            : this(event.values[0], event.timestamp, event.unixTimestamp(), sampleDelta)

    /**
     * Computed once when the object is built, and left out of equals and copy.
     */
    val compressed = compressBarometer(mbar.toDouble())
}

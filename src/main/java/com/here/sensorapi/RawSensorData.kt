/*
 * Keeps the unparsed SensorEvent together with its timestamps and sampleDelta for any sensor type.
 */
package com.here.sensorapi

import android.hardware.SensorEvent

data class RawSensorData(
        val event: SensorEvent,
        override val eventTimestamp: Long,
        override val unixTimestamp: Long,
        override val sampleDelta: Int) : SensorData

/*
 * Lets a callback for any sensor type receive events unparsed, wrapped with their timestamps.
 */
package com.here.sensorapi

import android.hardware.SensorEvent

abstract class RawSensorCallback(sensorType: Int, sampleTime: Int) : SensorCallback<RawSensorData>(sensorType, sampleTime) {
    override fun parse(data: SensorEvent, sampleDelta: Int) =
            RawSensorData(data, data.timestamp, data.unixTimestamp(), sampleDelta)

}

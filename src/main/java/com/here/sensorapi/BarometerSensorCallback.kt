/*
 * Ties the pressure sensor type to the generic callback and builds BarometerSensorData from each
 * event.
 */
package com.here.sensorapi

import android.hardware.Sensor
import android.hardware.SensorEvent

abstract class BarometerSensorCallback(sampleTime: Int): SensorCallback<BarometerSensorData>(Sensor.TYPE_PRESSURE, sampleTime) {
    override fun parse(data: SensorEvent, sampleDelta: Int) = BarometerSensorData(data, sampleDelta)
}

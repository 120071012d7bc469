/*
 * Ties the accelerometer sensor type to the generic callback and turns each SensorEvent into
 * AccelerometerSensorData, leaving event handling to subclasses.
 */
package com.here.sensorapi

import android.hardware.Sensor
import android.hardware.SensorEvent

abstract class AccelerometerSensorCallback(sampleTime: Int) : SensorCallback<AccelerometerSensorData>(Sensor.TYPE_ACCELEROMETER, sampleTime) {
    override fun parse(data: SensorEvent, sampleDelta: Int) = AccelerometerSensorData(data, sampleDelta)
}

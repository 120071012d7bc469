package com.here.sensorapi

/**
 * Common shape returned by SensorCallback.parse and passed to onData.
 */
interface SensorData {
    val eventTimestamp: Long
    val unixTimestamp: Long // time in milliseconds
    val sampleDelta: Int // sampling time in ms
}

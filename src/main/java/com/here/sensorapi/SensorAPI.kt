/*
 * Shares one platform sensor listener per sensor type among many callbacks, with events delivered
 * on a private background HandlerThread. register looks up the default sensor for a callback's
 * type, attaches the listener at the callback's sample time and files the callback under that
 * type. Each event is then turned into a millisecond gap since the last event of its type, and
 * every callback for that type receives its own parsed result. The callbacks and timestamps maps
 * are guarded by the callbacks lock, and stop clears all registrations.
 */
package com.here.sensorapi

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.Log

class SensorAPI(context: Context) : SensorEventListener {

    companion object {
        const val TAG = "SensorAPI"
    }

    // region private properties

    private val sensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * Replaced on each startThread call; sensorHandler is built from this thread's looper, so
     * registerListener delivers events on this thread.
     */
    private lateinit var sensorThread: HandlerThread
    private lateinit var sensorHandler: Handler

    private val callbacks = mutableMapOf<Int, MutableList<SensorCallback<SensorData>>>()
    /**
     * Holds the last event timestamp per sensor type, in the event's own units; it is read and
     * written only while the callbacks lock is held.
     */
    private val timestamps = mutableMapOf<Int, Long>()

    // endregion

    // region public methods

    init {
        startThread()
    }

    fun start() {
        stop()
        startThread()
    }

    fun stop() {
        sensorThread.quit()
        unregisterAll()
        synchronized(callbacks) { callbacks.clear() }
    }

    fun<T: SensorData> register(callback: SensorCallback<T>) {
        // Once stop has quit the thread, registration only logs a warning until start is called.
        if (sensorThread.isAlive) {
            sensorFromType(callback.sensorType)?.let {
                registerSensor(it, callback.sampleTime)
                registerCallback(it.type, callback as SensorCallback<SensorData>)
            } ?: run {
                Log.w(TAG, "Did not register, could not find sensor (sensorType value = ${callback.sensorType}")
            }
        } else {
            Log.w(TAG, "SensorThread is stopped, need to start")
        }
    }

    fun<T: SensorData> unregister(callback: SensorCallback<T>) {
        removeCallback(callback as SensorCallback<SensorData>)
    }

    fun unregister(sensorType: Int) {
        unregisterSensorsByTypes(listOf(sensorType))
    }

    fun unregisterAll() {
        unregisterSensorsByTypes(synchronized(callbacks) { callbacks.keys.toList() })
    }

    // endregion

    // region private methods

    private fun startThread() {
        sensorThread = HandlerThread("SensorAPIThread", Process.THREAD_PRIORITY_BACKGROUND)
        sensorThread.start()
        sensorHandler = Handler(sensorThread.looper)
    }

    /**
     * Creates the list for a new type and adds the callback once; a callback already present (by
     * equals) is not added a second time.
     */
    private fun registerCallback(type: Int, sensorCallback: SensorCallback<SensorData>) = synchronized(callbacks) {
        if (callbacks[type] == null) {
            callbacks[type] = mutableListOf()
        }

        callbacks[type]?.let {
            if (!it.contains(sensorCallback)) {
                it.add(sensorCallback)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun removeCallback(callback: SensorCallback<SensorData>) = synchronized(callbacks) {
        callbacks[callback.sensorType]?.let {
            it.remove(callback)
            // When the last callback of a type is removed, that sensor's listener is dropped along
            // with its timestamp, so the next registration starts delta afresh.
            if (it.isEmpty()) unregisterSensorsByTypes(listOf(callback.sensorType))
        }
    }

    private fun registerSensor(sensor: Sensor, sampleTime: Int) {
        sensorManager.registerListener(this, sensor, sampleTime, sensorHandler)
    }

    private fun unregisterSensor(sensors: List<Sensor>) {
        sensors.forEach { unregisterSensor(it) }
    }

    private fun unregisterSensor(sensor: Sensor) {
        sensorManager.unregisterListener(this, sensor)
        removeTypeCallback(sensor.type)
    }

    private fun removeTypeCallback(type: Int) = synchronized(callbacks) {
        callbacks[type]?.clear()
        callbacks.remove(type)
        timestamps.remove(type)
    }

    private fun unregisterSensorsByTypes(types: List<Int>) {
        unregisterSensor(types.mapNotNull { sensorFromType(it) })
    }

    private fun emitSensorCallbacks(event: SensorEvent, delta: Int, callbacks: List<SensorCallback<SensorData>>) {
        callbacks.toList().forEach { sensorCallback ->
            sensorCallback.parse(event, delta).also { parsed ->
                sensorCallback.onData(parsed)
            }
        }
    }

    private fun sensorFromType(type: Int): Sensor? = sensorManager.getDefaultSensor(type)

    /**
     * Returns the milliseconds since the previous event of the same type. For example,
     * 1_020_000_000 minus 1_000_000_000 gives 20_000_000, which is 20 ms. With no previous
     * timestamp, the event's own timestamp is converted instead.
     */
    private fun delta(event: SensorEvent): Int {
        val timestamp = event.timestamp
        val tsDelta = timestamps[event.sensor.type]?.let {
            timestamp - it
        } ?: timestamp

        timestamps[event.sensor.type] = event.timestamp
        return (tsDelta / 1_000_000).toInt()
    }

    // endregion

    // region SensorEventListener internal implementation

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.values == null) {
            Log.w(TAG, "Sensor values are null - ignoring event.")
            return
        }
        // The list is copied inside the lock and the callbacks run outside it, so a callback that
        // registers or unregisters does not change the list being walked.
        synchronized(callbacks) {
            callbacks[event.sensor.type]?.let { delta(event) to it.toList() }
        }?.let { (delta, list) ->
            emitSensorCallbacks(event, delta, list)
        }
    }

    // endregion
}

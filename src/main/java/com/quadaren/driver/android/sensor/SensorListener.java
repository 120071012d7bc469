/*
 * Collects accelerometer and barometer readings from the sensor API callbacks into two capped
 * vectors and hands them out as batches. Callbacks call the private add methods, and a consumer
 * polls with the pop methods, which swap in a fresh vector and clear the overflow flag. Every
 * method that touches the buffers is synchronized on the instance, so callback deliveries and
 * polling never interleave. startListening must be called before any samples arrive.
 */
package com.quadaren.driver.android.sensor;

import android.content.Context;

import com.here.sensorapi.AccelerometerSensorCallback;
import com.here.sensorapi.AccelerometerSensorData;
import com.here.sensorapi.BarometerSensorCallback;
import com.here.sensorapi.BarometerSensorData;
import com.here.sensorapi.SensorAPI;

import java.util.Vector;

public class SensorListener {

    /**
     * These are passed to the callback constructors as each sensor's sampling setting: 10 000 for
     * the accelerometer and 100 000 for the barometer.
     */
    private static final int ACCELEROMETER_SAMPLE_TIME = 10 * 1000;
    private static final int BAROMETER_SAMPLE_TIME = 100 * 1000;

    /**
     * The buffer caps are 60 000 accelerometer samples and 6 000 barometer samples. Past the cap,
     * new samples are dropped and the sensor's overflow flag stays set until the next pop.
     */
    private static final int MAX_ACCELEROMETER_VECTOR_LENGHT = 6 * 10 * 1000;
    private static final int MAX_BAROMETER_VECTOR_LENGHT = 6 * 1000;

    private SensorAPI mApi;
    private Vector<CompressedSample> acellerometerSamples = new Vector<>();
    private Vector<CompressedSample> barometerSamples = new Vector<>();
    private boolean accellerometerBufferOverflowed = false;
    private boolean barometerBufferOverflowed = false;

    private AccelerometerSensorCallback accelerometerSensorCallback = new AccelerometerSensorCallback(ACCELEROMETER_SAMPLE_TIME) {
        @Override
        public void onData(AccelerometerSensorData accelerometerSensorData) {
            addAccelerometerSample(accelerometerSensorData);
        }
    };

    private BarometerSensorCallback barometerSensorCallback = new BarometerSensorCallback(BAROMETER_SAMPLE_TIME) {
        @Override
        public void onData(BarometerSensorData barometerSensorData) {
            addBarometerSample(barometerSensorData);
        }
    };


    public SensorListener(Context activity) {
        mApi = new SensorAPI(activity);
        // Stopping the API here means no data flows until startListening is called.
        mApi.stop();
    }

    public synchronized void startListening() {
        // stop comes before start, so a repeated call restarts from a stopped state before both
        // callbacks are registered again.
        mApi.stop();
        mApi.start();
        mApi.register(accelerometerSensorCallback);
        mApi.register(barometerSensorCallback);
    }

    public synchronized void stopListening() {
        mApi.stop();
        // Buffered samples are discarded, but the overflow flags keep their value until the next
        // pop.
        acellerometerSamples = new Vector<>();
        barometerSamples = new Vector<>();
    }

    private synchronized void addBarometerSample(BarometerSensorData barometerSensorData) {
        // When the buffer is full, the newest reading is the one lost; older buffered samples are
        // kept.
        if(barometerSamples.size() < MAX_BAROMETER_VECTOR_LENGHT)
            barometerSamples.add(new CompressedSample(barometerSensorData.getCompressed(), barometerSensorData.getSampleDelta(), barometerSensorData.getUnixTimestamp()));
        else {
            barometerBufferOverflowed = true;
        }
    }

    private synchronized void addAccelerometerSample(AccelerometerSensorData accelerometerSensorData) {
        if(acellerometerSamples.size() < MAX_ACCELEROMETER_VECTOR_LENGHT)
            acellerometerSamples.add(new CompressedSample(accelerometerSensorData.getCompressed(), accelerometerSensorData.getSampleDelta(), accelerometerSensorData.getUnixTimestamp()));
        else {
            accellerometerBufferOverflowed = true;
        }
    }

    public synchronized SensorSamplesBatch popAccelerometerBatch() {
        // null rather than an empty batch, so callers must check for it.
        if(acellerometerSamples.isEmpty()) {
            return null;
        }

        // The vector is handed over by reference and replaced, not copied. Because the method is
        // synchronized, no sample can land between taking it and swapping it out.
        Vector<CompressedSample> samples = acellerometerSamples;
        boolean overflowed = accellerometerBufferOverflowed;
        acellerometerSamples = new Vector<>();
        accellerometerBufferOverflowed= false;
        return new SensorSamplesBatch("accelerometer", samples, overflowed);
    }

    public synchronized SensorSamplesBatch popBarometerBatch() {
        if(barometerSamples.isEmpty()) {
            return null;
        }

        Vector<CompressedSample> samples = barometerSamples;
        boolean overflowed = barometerBufferOverflowed;
        barometerSamples = new Vector<>();
        barometerBufferOverflowed= false;

        return new SensorSamplesBatch("barometer", samples, overflowed);
    }
}

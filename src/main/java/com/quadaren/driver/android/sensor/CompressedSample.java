/*
 * Holds one buffered sensor reading: its compressed value, sample delta and timestamp.
 */
package com.quadaren.driver.android.sensor;

public class CompressedSample {

    Integer compressed;
    Integer delta;
    Long timestamp;

    public CompressedSample(Integer compressed, Integer deltaMs, Long milliseconds) {
        this.compressed = compressed;
        this.delta = deltaMs;
        this.timestamp = milliseconds;
    }

}

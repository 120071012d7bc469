/*
 * Packs buffered samples into a compact transport form, doing all the work in the constructor. It
 * stores the compressed values and the gaps between timestamps, each cut to 16 bits big-endian and
 * Base64-encoded, along with the first and last timestamps, the sample count and the overflow
 * flag. The getters only read these results.
 */
package com.quadaren.driver.android.sensor;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.Vector;

public class SensorSamplesBatch {

    private String sensorName;
    private boolean mIsOverflowed;
    private String compressedBase64;
    private String deltasBase64;
    private Long lastUnixTs;
    private Long firstUnixTs;
    private int numberOfSamples;

    public SensorSamplesBatch(String sensorS, Vector<CompressedSample> samplesV, boolean isOverflowed) {
        this.sensorName = sensorS;
        this.mIsOverflowed = isOverflowed;
        // An empty vector leaves both encoded strings and both timestamps null and the count at 0.
        if(samplesV.isEmpty())
            return;

        Integer[] compressedV = new Integer[samplesV.size()];
        Integer[] deltasV = new Integer[samplesV.size()];

        // The first sample has no predecessor, so its delta is 0. Each later delta is the
        // difference from the previous timestamp; for example, timestamps 1000 and 1010 give 10.
        deltasV[0] = 0;
        compressedV[0] = samplesV.elementAt(0).compressed;

        for(int i = 1; i < samplesV.size(); i++) {
            compressedV[i] =  samplesV.elementAt(i).compressed;
            deltasV[i] = (int)(samplesV.elementAt(i).timestamp - samplesV.elementAt(i-1).timestamp);
        }

        compressedBase64 = encodeBuffer(compressedV);
        deltasBase64 = encodeBuffer(deltasV);
        lastUnixTs = samplesV.lastElement().timestamp;
        firstUnixTs = samplesV.firstElement().timestamp;
        numberOfSamples = samplesV.size();
    }

    public String getSensorName() {
        return this.sensorName;
    }

    public Boolean isOverflowed() {
        return this.mIsOverflowed;
    }

    public String getCompressedBase64() {
        return compressedBase64;
    }

    public String getDeltasBase64() {
        return deltasBase64;
    }

    public Long getFirstUnixTs() {
        return firstUnixTs;
    }

    public Long getLastUnixTs() {
        return lastUnixTs;
    }

    public int getNumberOfSamples() {
        return numberOfSamples;
    }

    // Keeps only the two low-order bytes of each value
    private String encodeBuffer(Integer[] samplesV) {
        // ByteBuffer defaults to big-endian, so bytes 2 and 3 of tmpBuffer are the low 16 bits.
        // For example, 300 (0x0000012C) is stored as 0x01, 0x2C, and 70000 wraps to 4464.
        ByteBuffer tmpBuffer = ByteBuffer.allocate(4);
        ByteBuffer srcBuffer = ByteBuffer.allocate(samplesV.length * 2);

        for(int i = 0; i < samplesV.length; i++) {
            tmpBuffer.putInt(0, samplesV[i]);
            srcBuffer.put(2*i, tmpBuffer.get(2));
            srcBuffer.put(2*i+1, tmpBuffer.get(3));
        }
        // Base64.DEFAULT wraps its output with line breaks, so the resulting string can contain
        // newlines.
        byte[] binB64 = Base64.encode(srcBuffer.array(), Base64.DEFAULT);
        return new String(binB64);
    }
}

package com.here.sensorapi

import android.hardware.SensorEvent
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Converts the nanosecond timestamp to milliseconds, then offsets it by Extras. For example,
 * 5_000_000_000 ns with sRefTimeMs 4000 gives sEpochTime + 1000.
 */
fun SensorEvent.unixTimestamp(): Long =
    Extras.sEpochTime + (timestamp / 1_000_000 - Extras.sRefTimeMs)

/**
 * Compresses accelerometer values to 16-bit unsigned integer.
 * Values are clipped to max_a before compression.
 *
 * @param ax A float indicating acceleration in the x-axis in [m/s^2].
 * @param ay A float indicating acceleration in the y-axis in [m/s^2].
 * @param az A float indicating acceleration in the z-axis in [m/s^2].
 * @param max_a A float indicating the clipping value/maximum value in [m/s^2].
 * @return uint_a A 16-bit unsigned integer indicating acceleration.
 */
fun compressAccelerometer(ax: Double, ay: Double, az: Double, max_a: Double=39.2): Int {
    /* Compresses accelerometer values.

    Parameters
    ----------
        ax: float
            Acceleration in x-axis in [m/s^2]
        ay: float
            Acceleration in y-axis in [m/s^2]
        az: float
            Acceleration in z-axis in [m/s^2]
        max_a: float, optional
            Clipping threshold in [m/s^2]

    Returns
    -------
        uint_a: int
            A 16-bit unsigned integer indicating the compressed
            acceleration value.
    */

    val a = sqrt(ax.pow(2) + ay.pow(2) + az.pow(2))
    // Only the magnitude is kept, so direction is lost. Clipping keeps the scaled value within
    // 0..1.
    val a_clipped = min(max_a, a)
    val a_scaled = a_clipped / max_a
    // A scaled value of exactly 1.0 would give 65536, one past 16 bits, so it is capped. For
    // example, 9.8 with max_a 39.2 gives 0.25, which becomes 16384.
    val a_uint = min((a_scaled * 2.0.pow(16)).toInt(), 65535)
    return a_uint
}


/**
 * Decompresses accelerometer values from 16-bit unsigned integer to floating point.
 *
 * @param a_uint: A 16-bit unsigned integer representing floating point values.
 * @param max_a: A floating point value indicating the maximum acceleration in [m/s^2].
 * @return a: A float representing the floating point values.
 */
fun decompressAccelerometer(a_uint: Int, max_a: Double=39.2): Double {
    // Inverse up to truncation: 16384 gives 9.8. The maximum, 65535, gives about 39.1994, so max_a
    // itself is never returned.
    val a = (a_uint.toFloat() * max_a) / 2.0.pow(16)
    return a.toDouble()
}

fun norm(a: Array<Double>): Double {
    // Pairing the array with itself squares each element, giving the Euclidean length. An empty
    // array gives 0.0.
    val v = a.zip(a).map { it.first * it.second }
    return sqrt(v.sum())
}

/**
 * Compresses barometer values from floating point to 16-bit unsigned integer.
 *
 * @param p: A float indicating pressure in [hPa].
 * @param min_p: A float indicating minimum clipping pressure in [hPa].
 * @param max_p: A float indicating maximum clipping pressure in [hPa].
 * @return p_uint: A 16-bit unsigned integer indicating pressure.
 */
fun compressBarometer(p: Double, min_p: Double = 800.0, max_p: Double = 1200.0): Int {
    // Clamped into [min_p, max_p]. For example, 1013.25 becomes 213.25/400 = 0.533125, then
    // 34938.88, which truncates to 34938.
    val p_clipped = max(min_p, min(p, max_p))
    val p_scaled = (p_clipped - min_p) / (max_p - min_p)
    // Pressures at or above max_p would scale to 65536, so they are capped at 65535.
    val p_uint = min((p_scaled * 2.0.pow(16)).toInt(), 65535)
    return p_uint
}


/**
 * Decompresses barometer values from 16-bit unsigned integer to floating point.
 *
 * @param p_uint: A 16-bit unsigned integer indicating barometer readings.
 * @param min_p: A floating point value indicating the minimum pressure in [hPa].
 * @param max_p: A floating point value indicating the maximum pressure in [hPa].
 * @returns p: A float indicating barometer readings in [hPa].
 */
fun decompressBarometer(p_uint: Int, min_p: Double=800.0, max_p: Double=1200.0): Double {
    // For example, 34938 decodes to about 1013.24. The truncation in compression loses under 0.01
    // hPa.
    val p = (p_uint.toFloat() / 2.0.pow(16)) * (max_p - min_p) + min_p
    return p.toDouble()
}

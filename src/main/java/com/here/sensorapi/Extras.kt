/*
 * Shared compression limit and one paired wall-clock and boot-clock reference.
 */
package com.here.sensorapi

import android.os.SystemClock

object Extras {
    const val MAX_COMPRESSED = 65535
    /**
     * Both clocks are read when Extras is first accessed.
     */
    val sEpochTime: Long = System.currentTimeMillis()
    val sRefTimeMs: Long = SystemClock.elapsedRealtime()
}

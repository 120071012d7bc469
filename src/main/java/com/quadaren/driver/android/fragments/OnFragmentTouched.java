/*
 * Callback reporting a touch at x, y on a FloatingBookingFragment.
 */
package com.quadaren.driver.android.fragments;

public interface OnFragmentTouched {

    void onFragmentTouched(FloatingBookingFragment fragment, float x, float y);
}

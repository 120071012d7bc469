package com.quadaren.driver.android.utils;

/**
 * Interface fields are implicitly public static final, so fakGps is one flag shared by the whole
 * process (as RateControl shares rateM). MainContainer switches the fake-GPS check on; DriverService
 * runs the check only while it is on.
 */
public interface fackeGpsObj {

    GpsFake fakGps = new GpsFake();

    class GpsFake {
        private boolean statusGpsFake;

        public void setChangeStatusGpsFake(boolean statusGpsFake) {
            this.statusGpsFake = statusGpsFake;
        }

        public boolean getStausGpsFake() {
            return statusGpsFake;
        }
    }
}

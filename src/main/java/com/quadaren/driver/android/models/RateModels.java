/*
 * Holds a single boolean status flag, which is false when built with the no-argument constructor.
 */
package com.quadaren.driver.android.models;

public class RateModels {

    private boolean status;

    public RateModels(boolean status) {
        this.status = status;
    }

    public RateModels() {

    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}

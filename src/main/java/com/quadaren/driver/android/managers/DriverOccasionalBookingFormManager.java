/*
 * Sends requests for driver occasional booking forms under driver_occasional_booking_forms through
 * an instance created when the class loads. cancel PATCHes a form's cancel action, and create
 * passes straight through to Manager.
 */
package com.quadaren.driver.android.managers;

import com.quadaren.driver.android.models.DriverOccasionalBookingForm;
import com.quadaren.driver.android.models.Model;

/**
 * Manages and sends to API all interactions related to DriverOccasionalBookingForm
 * model.
 */

public class DriverOccasionalBookingFormManager extends Manager {
    public static DriverOccasionalBookingFormManager instance = new DriverOccasionalBookingFormManager();

    public DriverOccasionalBookingFormManager() {
        resourcePath    = "driver_occasional_booking_forms";
        managedModel    = "DriverOccasionalBookingForm";
    }

    public static DriverOccasionalBookingFormManager getInstance() {
        return instance;
    }

    /**
     * PATCH to driver_occasional_booking_forms/<id>/cancel; with no responseModel, the reply is
     * parsed as DriverOccasionalBookingForm.
     */
    public void cancel(DriverOccasionalBookingForm dobf, ApiCallBack call) {
        super.patch(dobf, "cancel", call);
    }

    @Override
    public void create(Model m, ApiCallBack call, String r) {
        super.create(m, call, r);
    }
}

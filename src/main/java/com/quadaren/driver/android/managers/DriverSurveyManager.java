/*
 * Posts a driver's survey of a passenger as an action nested under a booking, and parses replies
 * as Survey. The private constructor makes the object created lazily by getInstance the only
 * instance.
 */
package com.quadaren.driver.android.managers;

import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Survey;

/**
 * Manages and sends to API all interactions related to Survey
 * model.
 */

public class DriverSurveyManager extends Manager<Survey> {
    private static DriverSurveyManager instance;

    private DriverSurveyManager() {
        resourcePath    = "bookings";
        managedModel    = "Survey";
    }

    public static DriverSurveyManager getInstance() {
        if(instance == null)  instance = new DriverSurveyManager();
        return instance;
    }

    public void surveyPassenger(Model model, ApiCallBack call) {
        // POSTs to bookings/<model id>/driver_surveys, so model must be the booking whose id goes
        // in the route.
        super.create(model, "driver_surveys", call);
    }
}

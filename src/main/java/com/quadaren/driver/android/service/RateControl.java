package com.quadaren.driver.android.service;

import com.quadaren.driver.android.models.RateModels;

/**
 * Interface fields are implicitly public static final, so this is one RateModels instance shared
 * by the whole process.
 */
public interface RateControl {

    //Control de la calificación que se enviará al cliente
    public static RateModels rateM = new RateModels();

}

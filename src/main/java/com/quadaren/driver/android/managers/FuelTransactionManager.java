/*
 * Confirms or rejects fuel transactions by PATCHing fuel_transactions/<id>/confirm or /reject,
 * with replies parsed into FuelTransaction. The shared instance is assigned in a static
 * initializer when the class loads, and the public constructor allows others.
 */
package com.quadaren.driver.android.managers;

import com.quadaren.driver.android.models.FuelTransaction;

/**
 * Manages and sends to API all interactions related to FuelTransaction
 * model.
 */

public class FuelTransactionManager extends Manager {
    public FuelTransaction fuelTransaction;

    public static FuelTransactionManager instance;


    public FuelTransactionManager() {
        fuelTransaction = null;
        resourcePath    = "fuel_transactions";
        managedModel    = "FuelTransaction";
    }

    public static FuelTransactionManager getInstance() {
        return instance;
    }

    public String response = "";

    static {
        instance = new FuelTransactionManager();
    }

    /**
     * With no responseModel, the reply is parsed as FuelTransaction, the managedModel set in the
     * constructor.
     */
    public void confirm(FuelTransaction ft, ApiCallBack call) {
        super.patch(ft, "confirm", call);
    }

    public void reject(FuelTransaction ft, ApiCallBack call) {
        super.patch(ft, "reject", call);
    }
}

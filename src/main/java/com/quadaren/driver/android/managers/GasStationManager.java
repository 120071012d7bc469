package com.quadaren.driver.android.managers;

/**
 * Manages and sends to API all interactions related to GasStation
 * model.
 */

public class GasStationManager extends Manager {
    public static GasStationManager instance;

    public static GasStationManager getInstance() {
        return instance;
    }

    public String response = "";

    static {
        instance = new GasStationManager();
    }

    /**
     * Shares the driver_messages path with InboxManager, but replies are built as GasStation.
     */
    public GasStationManager() {
        resourcePath = "driver_messages";
        managedModel = "GasStation";
    }
}

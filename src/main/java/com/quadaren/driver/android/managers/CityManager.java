/*
 * Eagerly created shared manager for the cities resource; all of its request behaviour comes from
 * Manager.
 */
package com.quadaren.driver.android.managers;

public class CityManager extends Manager {

    public String response = "";

    public CityManager() {
        this.resourcePath = "cities";
        this.managedModel = "City";
    }

    public static CityManager instance = new CityManager();

    public static CityManager getInstance() {
        return instance;
    }

}

/*
 * Lazily created single instance of Manager, bound to the "service_center" resource path and the
 * "ServiceCenter" model name, with no requests of its own.
 */
package com.quadaren.driver.android.managers;

public class ServiceCenterManager extends Manager {
    private static ServiceCenterManager instance;
    public String response = "";

    public ServiceCenterManager() {
        resourcePath = "service_center";
        managedModel = "ServiceCenter";
    }

    public static ServiceCenterManager getInstance() {
        if (instance == null) {
            instance = new ServiceCenterManager();
        }
        return instance;
    }

}

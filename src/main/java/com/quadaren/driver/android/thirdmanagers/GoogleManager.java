package com.quadaren.driver.android.thirdmanagers;

/**
 * Shared instance for Google services; MapsFragment only keeps a reference to it.
 */
public class GoogleManager {
    private static GoogleManager instance;

    public static GoogleManager getInstance() {
        if (instance == null) {
            instance = new GoogleManager();
        }
        return instance;
    }
}

package com.quadaren.driver.android.utils;

import com.quadaren.driver.android.models.City;

/**
 * Cities offered by the sign-up city spinner (CityAdapter), filled by BasicDataFragment.
 */
public class CityList extends ObservableList<City> {
    private static CityList instance = null;

    public static synchronized CityList getInstance() {
        if (instance == null) {
            instance = new CityList();
        }
        return instance;
    }
}

/*
 * Parcelable data holder for an external provider's log URL and external flag, plus inherited id.
 */
package com.quadaren.driver.android.models;

import org.parceler.Parcel;

@Parcel
public class ExternalProvider extends Model {
    private static String TAG = ExternalProvider.class.getSimpleName();

    public String url_log;
    public Boolean is_external;

}

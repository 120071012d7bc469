/*
 * Pairs an app amount and a cash amount, and the JSON constructor leaves both null.
 */
package com.quadaren.driver.android.models;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class Rate extends Model {
    public Money app;
    public Money cash;

    public Rate() {}

    public Rate(JSONObject jsonObject) {
        super(jsonObject);
    }
}

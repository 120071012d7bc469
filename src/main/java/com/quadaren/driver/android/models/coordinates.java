/*
 * Declares an empty Model subclass that adds no fields or methods.
 */
package com.quadaren.driver.android.models;

public class coordinates extends Model {
}

/*
 * Declares an empty type with no fields or methods.
 */
package com.quadaren.driver.android.fragments;

public class CardView {
}

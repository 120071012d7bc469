/*
 * Contract for card pagers: page count, card view per position, and base elevation.
 */
package com.quadaren.driver.android.fragments;

public interface CardAdapter {

    int MAX_ELEVATION = 8;

    float getBaseElevation();

    androidx.cardview.widget.CardView getCardViewAt(int position);

    int getCount();
}

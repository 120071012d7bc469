/*
 * Wraps ActionBarDrawerToggle with the toolbar constructor, so the toolbar's navigation button
 * opens and closes the drawer.
 */
package com.quadaren.driver.android.utils;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer toggle bound to the screen's toolbar. DrawerFragment subclasses it inline.
 */
public class MyActionBarDrawerToggle extends ActionBarDrawerToggle {

    public MyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                   int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // The two string resources are the accessibility descriptions used for the open and closed
        // states.
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }
}

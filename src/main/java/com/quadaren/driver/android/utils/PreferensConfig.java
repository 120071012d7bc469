/*
 * Saves and reads string values in a private SharedPreferences file named PREFERENCE_DRIVER, using
 * the context given at construction.
 */
package com.quadaren.driver.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferensConfig {
    private Context ctx;

    public PreferensConfig(Context ctx){
        this.ctx = ctx;
    }

    public void savePreference(String key, String value) {
        try {
            // All keys share one file.
            SharedPreferences pref = ctx.getSharedPreferences("PREFERENCE_DRIVER", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            // commit writes synchronously, but its result is ignored and exceptions are only
            // printed, so the caller gets no sign of a failed save.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPreferencesValue(String key){
        SharedPreferences pref = ctx.getSharedPreferences("PREFERENCE_DRIVER", Context.MODE_PRIVATE);
        // Returns null for an absent key; hasKey tells an absent key apart from a stored one.
        return pref.getString(key,null);
    }

    public Boolean hasKey(String key){
        SharedPreferences pref = ctx.getSharedPreferences("PREFERENCE_DRIVER", Context.MODE_PRIVATE);
        return pref.contains(key);
    }
}

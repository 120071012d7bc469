package com.quadaren.driver.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferensConfig {
    private Context ctx;

    public PreferensConfig(Context ctx){
        this.ctx = ctx;
    }

    public void LoadPreference(String key, String value) {
        try {
            // All keys share one file. Mode 0 is private mode.
            SharedPreferences pref = ctx.getSharedPreferences("PREFERENCE_DRIVER", 0); // 0 - for private mode
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            // commit writes synchronously on the calling thread. Failures are only printed.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPreferencesValue(String key){
        SharedPreferences pref = ctx.getSharedPreferences("PREFERENCE_DRIVER", 0);
        // Returns null when the key is absent.
        return pref.getString(key,null);
    }

    public Boolean exitData(String key){
        SharedPreferences pref = ctx.getSharedPreferences("PREFERENCE_DRIVER", 0);
        Boolean exist = pref.contains(key);
        return exist;
    }
}

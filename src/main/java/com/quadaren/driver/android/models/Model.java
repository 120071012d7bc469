/*
 * Base for the app's data models: it holds the id taken from a JSON "_id", gives subclasses empty
 * default request parameter maps to override, and offers static helpers for device parameters and
 * for turning a JSON array into models.
 */
package com.quadaren.driver.android.models;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quadaren.driver.android.managers.MultipartDataPart;
import com.quadaren.driver.android.managers.SessionManager;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Model {
    private static String TAG = Model.class.getSimpleName();

    public String id;

    /**
     * "_id" is read only when present and non-null; otherwise id stays null. Errors are logged,
     * not thrown.
     */
    public Model(JSONObject raw) {
        try {
            if (raw.has("_id") && !raw.isNull("_id")) {
                this.id = raw.getString("_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public Model() {
    }

    /**
     * Subclasses such as Oauth override this to supply form fields; the base sends none.
     */
    public Map<String, String> toApiParams(Context context) {
        return new HashMap<>();
    }

    public Map<String, MultipartDataPart> toApiFileParams() {
        return new HashMap<>();
    }

    public String getId() {
        return id;
    }

    /**
     * Builds form fields in the device[...] bracket style describing the handset, OS level, app
     * and push token.
     */
    public static Map<String, String> deviceParams(Context context) {
        FirebaseApp.initializeApp(context);
        Map<String, String> params = new HashMap<>();
        params.put("device[brand]", android.os.Build.BRAND);
        params.put("device[model]", android.os.Build.MODEL);
        params.put("device[os]", "android");
        params.put("device[os_version]", Build.VERSION.SDK_INT + "");
        params.put("device[app_version]", "8.8");
        String token = SessionManager.getInstance().pushToken(context);
        Log.d(TAG, "zz pushToken=" + token);

        params.put("device[push_token]", FirebaseInstanceId.getInstance().getToken());
        // Display language in the default locale with ñ replaced by n, e.g. "español" becomes
        // "espanol".
        params.put("device[lang]", Locale.getDefault().getDisplayLanguage().replace("ñ", "n"));
        return params;
    }

    /**
     * Every element is built through Model's own JSONObject constructor, so entries are plain
     * Model objects holding only id.
     */
    public static Model[] getArrayFromJSONArray(JSONArray raw) {
        Model[] arr = new Model[raw.length()];
        try {
            Class<?> cls = Model.class;
            Constructor<?> c = cls.getConstructor(JSONObject.class);
            // A non-object element or a failed construction ends the loop in the catch, leaving
            // that entry and all later ones null; e.g. three elements with a string second give
            // one Model, then two nulls.
            for (int i = 0; i < arr.length && i < raw.length(); i++) {
                arr[i] = (Model) c.newInstance((JSONObject) raw.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return arr;
    }
}

/*
 * Sends driver actions to the API by building routes under "drivers" and handing them to the
 * inherited Manager helpers, which return either raw JSON or parsed models. The overridden create
 * treats a successful reply as a Session. It stores that session's token through SessionManager
 * before calling the caller's onSuccess. Most actions pass the caller's parameter map on
 * unchanged, while setAvailability, setAutoAssign and findChoosenDriver each build a one-entry
 * map. getInstance creates a shared instance on first use, but the public constructor still allows
 * other instances.
 */
package com.quadaren.driver.android.managers;

import com.android.volley.Request;
import com.quadaren.driver.android.models.Driver;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Manages and sends to API all interactions related to Driver
 * model.
 */

public class DriverManager extends Manager<Driver> {
    private static String TAG = "DriverManager";
    /**
     * Created on the first getInstance call and reused afterwards; it is separate from any
     * instance built with the public constructor.
     */
    private static DriverManager instance;

    public DriverManager() {
        resourcePath    = "drivers";
        managedModel    = "Driver";
    }

    public static DriverManager getInstance() {
        if(instance == null) {
            instance = new DriverManager();
        }
        return instance;
    }

    /**
     * The boolean is sent as the text "true" or "false" under the nested key driver[available] in
     * a PATCH to drivers/set_availability, and call receives the raw JSON object.
     */
    public void setAvailability(boolean availableString, ApiCallBack call) {
        Map<String, String> params = new HashMap();
        params.put("driver[available]", availableString + "");
        apiRequestJsonObject(Request.Method.PATCH, params, resourcePath +"/set_availability", call);
    }

    public void setAutoAssign(boolean enabled, ApiCallBack call) {
        Map<String, String> params = new HashMap();
        params.put("driver[auto_assign]", enabled + "");
        apiRequestJsonObject(Request.Method.PATCH, params, resourcePath +"/set_auto_assign", call);
    }

    @Override
    public void create(Model m, final ApiCallBack call, String r) {
        // The r argument is ignored: the reply is parsed with SessionManager's managedModel. A
        // reply that is not a Session fails the cast below; that exception is caught and logged by
        // the parsing step in Manager, so call.onSuccess is not reached.
        super.create(m, new ApiCallBack(call) {
            @Override
            public void onSuccess(Model result) {
                Session s = (Session) result;
                // The token is saved before the caller is notified, so requests started from the
                // caller's onSuccess can already read it.
                SessionManager.getInstance().setSessionToken(call.delegate.getContext(), s.sessionToken);
                call.onSuccess(s);
            }
        }, SessionManager.getInstance().managedModel);
    }

    public void profile(Map<String, String> params, ApiCallBack call) {
        // GET drivers/profile, with the reply parsed into a Driver whatever managedModel says.
        apiRequestModel(Request.Method.GET, params, resourcePath + "/profile", call, "Driver");
    }


    public void getDocumentList(Map<String, String> params, ApiCallBack call) {
        // Replies are parsed as a DocumentationFile array; elements that fail to parse are left
        // out of the array.
        apiRequestModelArray(Request.Method.GET, params, resourcePath + "/documentation_files_list", call, "DocumentationFile");
    }

    public void recoverPassword(Map<String, String> params, final ApiCallBack call) {
        apiRequestJsonObject(Request.Method.PATCH, params, resourcePath + "/recover_password", new ApiCallBack(call){
        @Override
            public void onSuccess(JSONObject jsonObject) {
            super.onSuccess(jsonObject);
            }
        });
    }

    public void updateProfile(Driver driver, ApiCallBack call) {
        // PUT goes to drivers/update_profile with no id in the route, while change_password below
        // goes to drivers/<id>/change_password through patch.
        super.put (driver, "update_profile", call);
    }

    public void change_password(Driver driver, ApiCallBack call) {
        super.patch(driver, "change_password", call);
    }

    public void create_event(Map<String, String> params, final ApiCallBack call) {
        apiRequestJsonObject(Request.Method.PATCH, params, resourcePath + "/create_event", new ApiCallBack(call){
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
            }
        });
    }

    public void plus_info(String id, ApiCallBack call) {
        // Must be a mutable map, because apiRequestAnyObject may add the session token to it and
        // getUrl empties it for GET.
        Map<String, String> params = new HashMap<>();
        apiRequestModel(Request.Method.GET, params, resourcePath + "/" + id + "/plus_info", call, "SmartPlusInfo");
    }
    public void checkout(Map<String, String> params, final ApiCallBack call) {
        apiRequestModel(Request.Method.PATCH, params, resourcePath + "/checkout", new ApiCallBack(call) {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
            }
        }, "SmartPlusInfo");
    }


    public void getWhitelist(ApiCallBack call) {
        apiRequestJsonArray(Request.Method.GET, new HashMap<String, String>(), null, resourcePath + "/get_app_whitelist", new ApiCallBack(call) {});
    }

    public void getBlackList(ApiCallBack call) {
        apiRequestJsonArray(Request.Method.GET, new HashMap<String, String>(), null, resourcePath + "/get_app_blacklist", new ApiCallBack(call) {});
    }

    public void addToHeatMap(Map<String, String> params, final ApiCallBack call) {
        apiRequestJsonObject(Request.Method.PATCH, params, resourcePath + "/add_to_heat_map", new ApiCallBack(call){
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
            }
        });
    }

    public void findChoosenDriver(String id,ApiCallBack call){
        Map<String, String> params = new HashMap();
        // The booking id is sent as booking_id; because of the string concatenation, a null id is
        // sent as the text "null".
        params.put("booking_id", id + "");
        apiRequestJsonObject(Request.Method.PATCH, params, resourcePath +"/find_choosen_driver", call);
    }
}

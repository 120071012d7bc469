/*
 * Generic base for the REST managers. Subclasses set resourcePath and managedModel, and the public
 * actions build a route from them and pass it down a chain of helpers. Each helper wraps the
 * caller's ApiCallBack, so a reply travels from raw string to JSON, then, through reflection, to a
 * model class in com.quadaren.driver.android.models. That class is named by responseModel, or else
 * managedModel. apiRequestAnyObject adds the session token, builds the URL and queues a
 * ManagerHttpRequester on the delegate's queue. When parsing fails, the error is logged or printed
 * and the caller's onSuccess is not called.
 */
package com.quadaren.driver.android.managers;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.utils.Constants;

import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Manages and sends to API all interactions related to different
 * models.
 */
public class Manager<T extends Model> {
    private static String TAG = "Manager";
    /**
     * Static, so it is shared by all managers; getAndRemoveCachedObject reads it and removes each
     * entry it reads.
     */
    private static HashMap<String, Object> responsedModels = new HashMap();
    /**
     * Set by subclass constructors; managedModel is appended to the models package name to find
     * the reply class.
     */
    String resourcePath, managedModel;

    /**
     * POSTs to resourcePath itself with the model's file parts; the reply is parsed as r, or as
     * managedModel when r is null.
     */
    public void create(Model m, ApiCallBack call, String r) {
        apiRequestModel(Request.Method.POST, m.toApiParams(call.delegate.getContext()), m.toApiFileParams(), resourcePath, call, r);
    }

    /**
     * Posts to resourcePath/<id>/<action> without file parts, and the reply is parsed as
     * managedModel.
     */
    public void create(Model m, String action, ApiCallBack call) {
        Log.d(TAG, "zz model id=" + m.getId());
        Log.d(TAG, "zz action=" + action);
        apiRequestModel(Request.Method.POST, m.toApiParams(call.delegate.getContext()), resourcePath + "/" + m.getId() + "/" + action, call, null);
    }

    public void index(ApiCallBack call, Map<String, String> params, String r) {
        // GET moves every entry of params into the query string and removes it from the map, so
        // the caller's map is empty afterwards.
        apiRequestModelArray(Request.Method.GET, params, resourcePath, call, r);
    }

    public void patch(Model m, String action, ApiCallBack call) {
        Log.d(TAG, "zz model id=" + m.getId());
        Log.d(TAG, "zz action=" + action);
        apiRequestModel(Request.Method.PATCH, m.toApiParams(call.delegate.getContext()), resourcePath + "/" + m.getId() + "/" + action, call, null);
    }


    public void put(Model m, String action, ApiCallBack call) {
        Log.d(TAG, "zz action=" + action);
        // Unlike patch, the route has no model id, e.g. drivers/update_profile.
        apiRequestModel(Request.Method.PUT, m.toApiParams(call.delegate.getContext()), resourcePath + "/" + action, call, null);
    }

    public void put(Model m, ApiCallBack call, String responseModel) {
        // The route ends with a slash, e.g. drivers/5/.
        apiRequestModel( Request.Method.PUT, m.toApiParams(call.delegate.getContext()),
                         m.toApiFileParams(), resourcePath + "/" + m.getId() + "/",
                         call, responseModel);
    }

    public void show(Model m, ApiCallBack call) {
        apiRequestModel(Request.Method.GET, new HashMap(), resourcePath + "/" + m.getId(), call, null);
    }

    void apiRequestModel(int httpMethod, Map<String, String> params, String route, ApiCallBack call, String responseModel) {
        Log.d(TAG, "zz in 1 apiRequestModel url=" + route + " params=" + params);
        apiRequestModel(httpMethod, params, null, route, call, responseModel);
    }

    void apiRequestModel(int httpMethod, Map<String, String> params, Map<String, MultipartDataPart> fields, String route, final ApiCallBack call, final String responseModel) {
        Log.d(TAG, "zz in 2 apiRequestModel");
        apiRequestJsonObject(httpMethod, params, fields, route, new ApiCallBack(call) {
            public void onSuccess(JSONObject jsonObject) {
                Log.d(TAG, "zz jsonObject=" + jsonObject);
                try {
                    // For example, a responseModel of "Session" loads
                    // com.quadaren.driver.android.models.Session; getConstructor finds only a
                    // public constructor taking a JSONObject. The catch also traps exceptions
                    // thrown from call.onSuccess itself.
                    Constructor<?> c = Class.forName("com.quadaren.driver.android.models." + (responseModel == null ? managedModel : responseModel)).getConstructor(JSONObject.class);
                    Object object = c.newInstance(jsonObject);
                    call.onSuccess((Model) object);
                } catch (Exception cnfE) {
                    Crashlytics.logException(cnfE);
                    cnfE.printStackTrace();
                }
            }
        });
    }
    
    void apiRequestModelArray(int httpMethod, Map<String, String> params, String route, ApiCallBack call, String responseModel) {
        Log.d(TAG, "zz in 1 apiRequestModelArray");
        apiRequestModelArray(httpMethod, params, null, route, call, responseModel);
    }

    void apiRequestModelArray(int httpMethod, Map<String, String> params, Map<String, MultipartDataPart> fields, String route, final ApiCallBack call, final String responseModel) {
        Log.d(TAG, "zz in 2 apiRequestModelArray");
        apiRequestJsonArray(httpMethod, params, fields, route, new ApiCallBack(call) {
            public void onSuccess(JSONArray jsonArray) {
                Log.d(TAG, "zz jsonArray=" + jsonArray);
                try {
                    // parseJsonArrayToModelArray catches its own failures, so this catch mainly
                    // traps exceptions from the caller's callback.
                    call.onSuccess(parseJsonArrayToModelArray(jsonArray, responseModel));
                } catch (Exception cnfE) {
                    Crashlytics.logException(cnfE);
                    cnfE.printStackTrace();
                }
            }
        });
    }
    
    void apiRequestJsonArray(int httpMethod, Map<String, String> params, Map<String, MultipartDataPart> fields, String route, final ApiCallBack call) {
        Log.d(TAG, "zz in apiRequestJsonArray url=" + route + " params=" + params);
        apiRequestAnyObject(httpMethod, params, fields, route, new ApiCallBack(call) {
            public void onSuccess(String responseBody) {
                try {
                    // A body that is not a JSON array is only printed, not reported to
                    // Crashlytics, and call gets no success.
                    JSONArray jsonArray = new JSONArray(responseBody);
                    call.onSuccess(jsonArray);
                } catch (Exception jsonE) {
                    jsonE.printStackTrace();
                }
            }
        });
    }

    void apiRequestJsonObject(int httpMethod, Map<String, String> params, String route, final ApiCallBack call) {
        apiRequestJsonObject(httpMethod, params, null, route, call);
    }

    private void apiRequestJsonObject(int httpMethod, Map<String, String> params, Map<String, MultipartDataPart> fields, String route, final ApiCallBack call) {
        Log.d(TAG, "zz apiRequestJsonObject params=" + params);
        
        apiRequestAnyObject(httpMethod,
                            params,
                            fields,
                            route,
                            new ApiCallBack(call) {
                                public void onSuccess(String responseBody) {
                                    try {
                                        // An empty body or a JSON array makes the constructor
                                        // throw, which is logged, and call gets no success.
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        call.onSuccess(jsonObject);
                                    } catch (Exception jsonE) {
                                        Crashlytics.logException(jsonE);
                                        jsonE.printStackTrace();
                                    }
                                }
                            });
    }

    private void apiRequestAnyObject(int httpMethod, Map<String, String> params, Map<String, MultipartDataPart> fields, String route, final ApiCallBack call) {
        Log.d(TAG, "zz in apiRequestAnyObject");
        Log.d(TAG, "zz url=" + route);
        // The token is written into the caller's map under "t", so params must be mutable.
        if (SessionManager.getInstance().isLoggedIn(call.delegate.getContext())) {
            params.put("t", SessionManager.getInstance().sessionToken(call.delegate.getContext()));
        }
        String url;
        // Volley's Request.Method.GET is 0; other methods keep params in the map for the requester
        // to send.
        if (httpMethod == 0) {
            // GET requests carry their params in the query string
            url = getUrl(params, route);
        } else {
            url = route;
        }
        // the session token is kept out of the logs
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("t");
        // Logs the base URL with the route rather than url, so GET query strings do not appear
        // here.
        Log.d("ZERATUL :", Constants.API_BASE_URL + route + loggedParams);
        Log.d(TAG, "zz params=" + loggedParams);

        // For GET, getUrl has already emptied params, so the token travels only in the query
        // string.
        ManagerHttpRequester strReq = new ManagerHttpRequester(httpMethod, Constants.API_BASE_URL + url, params, fields, call);

        // Zero retries, so each request is sent once.
        strReq.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1));

        // Requests are tagged by route without the query string, so a newer request to the same
        // route cancels any pending one. For example, two drivers/profile GETs with different
        // params cancel each other.
        call.delegate.getQueue().cancelAll(route);
        call.delegate.getQueue().add(strReq);
        strReq.setTag(route);
    }

    /**
     * Elements that fail to parse are skipped, so the result may be shorter than jsonArray. For
     * example, 3 elements where the second is not a JSONObject give [m0, m2]. An unknown class
     * name gives an empty array.
     */
    private Model[] parseJsonArrayToModelArray(JSONArray jsonArray, String responseModel) {
        int              length   = jsonArray.length();
        Model[] result   = new Model[length];
        Constructor<?> c;
        String           modelName=responseModel == null ? managedModel : responseModel;
        int              count    = 0;

        try {
            // The class and constructor are looked up once for the whole array, not once per
            // element.
            c = Class.forName("com.quadaren.driver.android.models." + modelName).getConstructor(JSONObject.class);
            for (int i = 0; i < length && i < jsonArray.length(); i++) {
                try {
                    Object object = c.newInstance((JSONObject) jsonArray.get(i));
                    result[count++] = (Model) object;
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        } catch (Exception cnfE) {
            Crashlytics.logException(cnfE);
            cnfE.printStackTrace();
        }
        return Arrays.copyOf(result, count);
    }

    /**
     * Builds the query string and removes each entry from params as it goes. Values are
     * URL-encoded after trimming; keys are appended raw. For example, drivers/profile with
     * {q=" a b "} gives drivers/profile?q=a+b. Order
     * follows the map's iteration order. A null value throws at trim().
     */
    private String getUrl(Map<String, String> params, String urlDomain) {

        StringBuilder urlString = new StringBuilder(urlDomain);
        int           i         = 1;
        Iterator      it        = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();

            String key   = (String) pair.getKey();
            String value = ((String) pair.getValue()).trim();

            // Empty values are appended unencoded, so {q=""} gives ?q=.
            if (!value.isEmpty()) {
                try {
                    value = new StringBuilder(URLEncoder.encode(value, "utf8")).toString();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }

            // i counts entries, so only the first gets "?" and the rest get "&".
            if (i == 1) {
                urlString.append("?");
                urlString.append(key);
                urlString.append("=");
                urlString.append(value);
            } else {
                urlString.append("&");
                urlString.append(key);
                urlString.append("=");
                urlString.append(value);
            }
            // Removing through the iterator avoids a ConcurrentModificationException and leaves
            // params empty when the loop ends.
            it.remove();
            i++;
        }

        return urlString.toString();
    }

    /**
     * Returns null when no entry exists, and removes the entry so a cached object is returned at
     * most once.
     */
    public static Object getAndRemoveCachedObject(String className) {
        Object obj = responsedModels.get(className);
        responsedModels.remove(className);
        return obj;
    }
    
}

/*
 * Singleton with a private constructor, so getInstance is the only way to obtain it. It wraps the
 * driver account endpoints. The two GET lookups send caller-supplied params and parse the reply as
 * MasterAccount or Booking. The two PATCH actions on one account send only an amount and hand back
 * the raw JSON object.
 */
package com.quadaren.driver.android.managers;

import com.android.volley.Request;
import com.quadaren.driver.android.models.DriverAccount;

import java.util.HashMap;
import java.util.Map;

public class DriverAccountManager extends Manager {

    private static DriverAccountManager instance;

    private DriverAccountManager() {
        this.resourcePath = "driver_accounts";
        this.managedModel = "DriverAccount";
    }

    public static DriverAccountManager getInstance() {
        if (instance == null)
            instance = new DriverAccountManager();

        return instance;
    }

    public void getAccountInfo(Map<String, String> params, ApiCallBack parentCallback) {
        super.apiRequestModel(Request.Method.GET, params, resourcePath + "/get_account", parentCallback, "MasterAccount");
    }

    public void getBookingDetail(Map<String, String> params, ApiCallBack parentCallback) {
        super.apiRequestModel(Request.Method.GET, params, resourcePath + "/booking_by_transaction", parentCallback, "Booking");
    }

  public void toDaviplata(DriverAccount account, ApiCallBack parentCallback, int amount) {
    Map<String, String> params = new HashMap<>();
    // The amount is sent as a whole-number string, so 50000 becomes "50000".
    params.put("amount", String.valueOf(amount));
    super.apiRequestJsonObject(Request.Method.PATCH, params, resourcePath + "/" + account.id + "/to_daviplata", parentCallback);
  }

  public void loan_cash_out(DriverAccount account, ApiCallBack parentCallback, int amount) {
    Map<String, String> params = new HashMap<>();
    params.put("amount", String.valueOf(amount));
    super.apiRequestJsonObject(Request.Method.PATCH, params, resourcePath + "/" + account.id + "/loan_cash_out", parentCallback);
  }
}

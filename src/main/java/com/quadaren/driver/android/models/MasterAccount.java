/*
 * Holds the driver's current account and the accounts they may switch to, parsed from JSON, and
 * maps between account names and ids.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class MasterAccount extends Model {

    /**
     * Defaults keep account and the list non-null when JSON keys are missing or parsing fails.
     */
    public DriverAccount account = new DriverAccount();
    ArrayList<DriverAccount> available_account = new ArrayList<>();

    MasterAccount() {
    }



    public MasterAccount(JSONObject data){
        super(data);
        try{
            // optJSONObject gives null for a missing or non-object key, so the default account
            // remains.
            if (data.optJSONObject("account")!=null){
                this.account = new DriverAccount(data.getJSONObject("account"));
            }

            // getJSONArray throws when the key is missing; the catch then leaves the list empty,
            // while account was already set above.
            if (data.getJSONArray("available_accounts") != null) {
                JSONArray data1 = data.getJSONArray("available_accounts");
                for (int i=0;i<data1.length();i++){
                    this.available_account.add(new DriverAccount(data1.getJSONObject(i)));
                }

            }

        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Linear scan returning the id of the first account with this exact name, or an empty string
     * when none matches.
     */
    public String getIdByName(String name){
        for( DriverAccount account : available_account){
            if(account.name.equals(name)){
                return account.id;
            }
        }

        return "";
    }

    /**
     * Names come out in list order, in an array sized to the list.
     */
    public String[] getAvailableAccountsName(){
        List<String> names = new ArrayList<>();
        String[] accounts = new String[available_account.size()];

        for (int i=0;i<available_account.size();i++){
            names.add(available_account.get(i).name);
        }
        return names.toArray(accounts);
    }

}

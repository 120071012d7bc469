/*
 * Models a saved payment card with franchise, cardholder name, termination and priority. The JSON
 * constructor copies only the keys that are present, so absent ones leave null strings or a zero
 * priority. The getters and setters let code outside the package reach the package-private fields.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class PaymentCard extends Model {
    /**
     * The franchise field stays a raw string, and nothing here maps it onto this enum.
     */
    public enum Franchise { visa, mastercard, americanexpress, diners};

    int priority;
    String nameOnCard;
    String termination;
    String franchise;

    public PaymentCard(){}

    public PaymentCard(JSONObject jsonObject) {
        super(jsonObject);
        try {
            // Each has() guard lets a partial object load. An object with only "franchise" sets
            // franchise and leaves priority at 0.
            if (jsonObject.has("franchise")){
                this.franchise = jsonObject.getString("franchise");
            }
            if (jsonObject.has("name_on_card")){
                this.nameOnCard = jsonObject.getString("name_on_card");
            }
            if (jsonObject.has("termination")) {
                this.termination = jsonObject.getString("termination");
            }
            if (jsonObject.has("priority")) {
                this.priority = jsonObject.getInt("priority");
            }
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getTermination() {
        return termination;
    }

    public void setTermination(String termination) {
        this.termination = termination;
    }

    public void setFranchise(String franchise) {
        this.franchise = franchise;
    }
    public String getFranchise() {
        return this.franchise;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}

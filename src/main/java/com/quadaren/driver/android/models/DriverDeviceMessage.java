/*
 * Parses a device message whose JSON uses short keys: "t" into messageType, "a" into action, and
 * "v", "u", "b" and "m" into bannerHtml, url, messageHtml and messageTts, plus "title". Unlike the
 * models beside it, it has no @Parcel annotation.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

public class DriverDeviceMessage extends Model {

    public static final int MESSAGE_TYPE_ON_DEMAND_INVITATION = 0;
    public static final int MESSAGE_TYPE_INFO_MESSAGE = 5;
    public static final int MESSAGE_TYPE_NEW_RESERVED_AVAILABLE = 6;
    public static final int MESSAGE_TYPE_BANNER_HOME_UPDATE = 8;

    public static final int MESSAGE_ACTION_PLUS_ACTIVITY = 1;

    // Open the url formatted browser
    public static final int MESSAGE_ACTION_BROWSER = 2;
    //Open a webview activity
    public static final int MESSAGE_WEB_ACTIVITY = 3;


    public int messageType;
    public int action;
    public String bannerHtml;
    public String url;
    public String messageHtml;
    public String messageTts;
    public String title;

    /**
     * Every key is optional and read only when it is present and non-null, except "a", which is
     * checked for presence only. A JSON null there makes getInt throw, and the catch then leaves
     * url, messageHtml, messageTts and title unset. Absent ints stay 0.
     */
    public DriverDeviceMessage(JSONObject json) {
        super(json);
        try {
            if (json.has("t") && !json.isNull("t"))
                this.messageType = json.getInt("t");
            if (json.has("v") && !json.isNull("v"))
                this.bannerHtml = json.getString("v");
            if (json.has("a"))
                this.action = json.getInt("a");
            if (json.has("u") && !json.isNull("u"))
                this.url = json.getString("u");
            if (json.has("b") && !json.isNull("b"))
                this.messageHtml = json.getString("b");
            if (json.has("m") && !json.isNull("m"))
                this.messageTts = json.getString("m");
            if (json.has("title") && !json.isNull("title"))
                this.title = json.getString("title");

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}

/*
 * Holds an inbox message parsed from JSON, and is parcelable through MessageInbox$$Parcelable.
 * Absent keys leave the strings null and readed false. A read failure is logged to Crashlytics and
 * leaves the remaining fields unset.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * An inbox message from driver_messages; html_message is shown as HTML.
 */
@Parcel
public class MessageInbox extends Model {
    String title;
    String html_message;
    String created_at;
    boolean readed;

    /**
     * MessageInbox$$Parcelable.read calls this constructor and then sets the package-private
     * fields directly.
     */
    public MessageInbox() {
    }

    public MessageInbox(JSONObject raw) {
        super(raw);
        try {
            if (raw.has("title"))
                this.title = raw.getString("title");
            if (raw.has("html_message"))
                this.html_message = raw.getString("html_message");
            if (raw.has("created_at"))
                this.created_at = raw.getString("created_at");
            if (raw.has("readed"))
                this.readed = raw.getBoolean("readed");
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    public String getTitle() {
        return title;
    }

    public String getHtml_message() {
        return html_message;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean getReaded() {
        return readed;
    }
}

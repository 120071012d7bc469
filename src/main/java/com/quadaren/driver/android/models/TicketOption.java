package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

/**
 * A ticket topic from tickets/ticket_options, built by name. toString gives the name, which is
 * what a spinner of options shows.
 */
public class TicketOption extends Model {
    public String name;

    public TicketOption(JSONObject raw) {
        super(raw);
        try {
            if (raw.has("name"))
                this.name = raw.getString("name");
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    @Override
    public String toString() {
        return name;
    }
}

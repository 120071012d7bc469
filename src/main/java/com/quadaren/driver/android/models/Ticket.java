/*
 * Holds a support ticket. A ticket parsed from JSON fills only subject and text_date_created_at. A
 * ticket sent to the server goes through toApiParams, which uses subject, ticket_option_id and
 * body.
 */
package com.quadaren.driver.android.models;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A support ticket. A new one (CentralActivity) sends its subject, option and body.
 */
public class Ticket extends Model {
    public String subject;
    public String ticket_option_id;
    public String body;
    /**
     * Comes only from JSON and is never sent in toApiParams.
     */
    String text_date_created_at;

    public Ticket() {
    }

    public Ticket(JSONObject raw) {
        super(raw);
        try {
            // ticket_option_id and body are not read here, so they stay null on a parsed ticket.
            if (raw.has("subject"))
                this.subject = raw.getString("subject");
            if (raw.has("text_date_created_at"))
                this.text_date_created_at = raw.getString("text_date_created_at");
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    @Override
    public Map<String, String> toApiParams(Context context) {
        // The keys take the ticket[...] form. A field that was never set is put into the map as
        // null.
        Map<String, String> params = new HashMap<>();
        params.put("ticket[subject]", subject);
        params.put("ticket[ticket_option_id]", ticket_option_id);
        params.put("ticket[body]", body);
        return params;
    }

    public String getSubject() {
        return subject;
    }

    public String getText_date_created_at() {
        return text_date_created_at;
    }
}

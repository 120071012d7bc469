package com.quadaren.driver.android.models;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One chat line of a booking. Also a Firebase bean under bookings/<id>/chat_messages, hence the
 * public fields and the empty constructor. sender 0 is the driver, 1 the passenger.
 */
public class ChatMessage extends Model {
    public int sender;
    public String message;
    public String booking_id;

    public ChatMessage() {
    }

    /**
     * A message written by the driver, so sender stays 0.
     */
    public ChatMessage(String bookingId, String message) {
        this.booking_id = bookingId;
        this.message = message;
    }

    public ChatMessage(JSONObject raw) {
        super(raw);
        try {
            if (raw.has("sender"))
                this.sender = raw.getInt("sender");
            if (raw.has("message"))
                this.message = raw.getString("message");
            if (raw.has("booking_id"))
                this.booking_id = raw.getString("booking_id");
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    @Override
    public Map<String, String> toApiParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("chat_message[booking_id]", booking_id);
        params.put("chat_message[message]", message);
        params.put("chat_message[sender]", "" + sender);
        return params;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Holds a question and its answer read from JSON. A missing key leaves its field null, and any
 * exception while reading is printed and logged to Crashlytics, which leaves the fields not yet
 * read as null.
 */
package com.quadaren.driver.android.models;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

public class Faq extends Model {
    String question;
    String answer;

    public Faq(JSONObject raw) {
        super(raw);
        try {
            if (raw.has("question"))
                this.question = raw.getString("question");
            if (raw.has("answer"))
                this.answer = raw.getString("answer");
        } catch (Exception e) { e.printStackTrace(); Crashlytics.logException(e); }
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}

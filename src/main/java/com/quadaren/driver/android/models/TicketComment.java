/*
 * Holds a ticket comment (an author code, author id, body in two forms and a creation time string)
 * parsed from a JSON object, with getters and setters and Parcel support through
 * TicketComment$$Parcelable.
 */
package com.quadaren.driver.android.models;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class TicketComment extends Model {
    public static final String TAG = "TicketComment";


    /**
     * Codes for the author field; an author never set reads as AUTHOR_DRIVER, since an int
     * defaults to 0.
     */
    public static final int
            AUTHOR_DRIVER = 0,
            AUTHOR_STX = 1;
    public int author;

    public String created_at;
    public String body;
    public String plain_body;
    public String author_id;

    public TicketComment() {
        super();
    }

    public TicketComment(JSONObject object) {
        super(object);

        // Keys are read only if present; a value of the wrong type throws, is logged to
        // Crashlytics, and leaves every key after it unread, e.g. a non-numeric author skips body
        // and created_at.
        try {
            Log.d(TAG, "zz ******************** TicketComment=" + object);
            if(object.has("plain_body")){
                this.plain_body = object.getString("plain_body");
            }
            if(object.has("author_id")){
                this.author_id = object.getString("author_id");
            }
            if(object.has("author")){
                this.author = object.getInt("author");
            }
            if(object.has("body")){
                this.body = object.getString("body");
            }
            if(object.has("created_at")){
                this.created_at = object.getString("created_at");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);

        }
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPlain_body() {
        return plain_body;
    }

    public void setPlain_body(String plain_body) {
        this.plain_body = plain_body;
    }


}

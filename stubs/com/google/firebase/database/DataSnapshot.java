// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served): a copy of
// the value at one location, mapped onto a class's fields by Gson.
package com.google.firebase.database;

import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** Null when nothing is stored there; otherwise a new instance filled from the stored keys. */
    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        try {
            return FirebaseDatabase.mapper(type).fromJson(value, type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value to " + type.getName(), e);
        }
    }
}

// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served). The
// in-memory database never cancels a listener, so nothing creates one; the type is for the callers.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message, null);
    }
}

// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served): a
// location in the in-memory tree that can be written.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path);
    }

    /** path may hold several levels, e.g. "bookings/42". */
    public DatabaseReference child(String path) {
        return new DatabaseReference(db, FirebaseDatabase.join(this.path, path));
    }

    /** A new child under a unique key; later keys sort after earlier ones. */
    public DatabaseReference push() {
        return child(db.pushKey());
    }

    /**
     * Stores the value (an object's fields, a map, a JSON tree or a plain value) and tells the
     * listeners; null removes the location. The real client returns a Task that callers here ignore.
     */
    public void setValue(Object value) {
        db.write(path, value);
    }
}

// Stand-in for Firebase Realtime Database's ValueEventListener (firebase-database is not served):
// told the whole value at a location, at once and after every change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

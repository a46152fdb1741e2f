package com.google.firebase.database;

/**
 * Stand-in for Firebase's ValueEventListener: told what a query found.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

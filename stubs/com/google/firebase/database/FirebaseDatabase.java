package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client, which is not served here: one in-memory
 * tree for the whole process, kept while the process runs.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final DatabaseReference root = new DatabaseReference(null);

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return root;
    }
}

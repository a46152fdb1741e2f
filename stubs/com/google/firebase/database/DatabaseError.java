package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseError. The in-memory tree never fails a read, so none is made.
 */
public class DatabaseError {
}

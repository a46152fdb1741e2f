package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseException: thrown, as the real client throws it, for a key that
 * holds '.', '#', '$', '[' or ']'.
 */
public class DatabaseException extends RuntimeException {

    DatabaseException(String message) {
        super(message);
    }
}

package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Firebase's DatabaseReference: a node of the in-memory tree, with a value or
 * children kept in key order. Setting a value replaces the node's children; null empties it. A
 * key that holds '.', '#', '$', '[' or ']' is refused, as the real client refuses it.
 */
public class DatabaseReference extends Query {

    final String key;
    Object value;
    final Map<String, DatabaseReference> children = new TreeMap<String, DatabaseReference>();

    DatabaseReference(String key) {
        super(null, null, Integer.MAX_VALUE);
        this.key = key;
        node = this;
    }

    public DatabaseReference child(String name) {
        if (name.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid key: " + name);
        }
        DatabaseReference child = children.get(name);
        if (child == null) {
            child = new DatabaseReference(name);
            children.put(name, child);
        }
        return child;
    }

    public void setValue(Object value) {
        this.value = value;
        children.clear();
    }
}

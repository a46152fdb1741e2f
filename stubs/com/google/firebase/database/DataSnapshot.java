package com.google.firebase.database;

import java.util.List;

/**
 * Stand-in for Firebase's DataSnapshot: what a node of the in-memory tree held when it was read.
 */
public class DataSnapshot {

    final String key;
    final Object value;
    private final List<DataSnapshot> children;

    DataSnapshot(String key, Object value, List<DataSnapshot> children) {
        this.key = key;
        this.value = value;
        this.children = children;
    }

    public boolean exists() {
        return value != null || !children.isEmpty();
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        return children;
    }

    public <T> T getValue(Class<T> valueClass) {
        return valueClass.cast(value);
    }
}

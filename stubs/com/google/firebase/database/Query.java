package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Firebase's Query over the in-memory tree: the children of a node, ordered by key
 * or by a named property of their values (those without it first), of which the last ones are
 * kept. As with the real client, listeners are answered later, on the main thread, after the call
 * has returned.
 */
public class Query {

    DatabaseReference node;
    private final String orderBy;
    private final int limit;

    Query(DatabaseReference node, String orderBy, int limit) {
        this.node = node;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public Query orderByChild(String property) {
        return new Query(node, property, limit);
    }

    public Query limitToLast(int limit) {
        return new Query(node, orderBy, limit);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(read());
            }
        });
    }

    private DataSnapshot read() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        for (DatabaseReference child : node.children.values()) {
            DataSnapshot snapshot = new Query(child, null, Integer.MAX_VALUE).read();
            if (snapshot.exists()) {
                children.add(snapshot);
            }
        }
        if (orderBy != null) {
            Collections.sort(children, new Comparator<DataSnapshot>() {
                @Override
                public int compare(DataSnapshot a, DataSnapshot b) {
                    return compareValues(property(a.value), property(b.value));
                }
            });
        }
        children = children.subList(Math.max(0, children.size() - limit), children.size());
        return new DataSnapshot(node.key, node.value, children);
    }

    /** The named property of a stored object, read through its getter; null where it has none. */
    private Object property(Object value) {
        if (value == null) {
            return null;
        }
        try {
            Method getter = value.getClass().getMethod(
                    "get" + Character.toUpperCase(orderBy.charAt(0)) + orderBy.substring(1));
            return getter.invoke(value);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }
}

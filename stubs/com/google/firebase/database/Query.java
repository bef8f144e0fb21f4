// Stand-in for Firebase Realtime Database's Query: a path, optionally filtered by one child's value.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase db;
    final String path;
    final String orderBy;
    final Object equalTo;

    Query(FirebaseDatabase db, String path, String orderBy, Object equalTo) {
        this.db = db;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    public Query orderByChild(String key) {
        return new Query(db, path, key, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(db, path, orderBy, value);
    }

    /** Called now and again on every later change of this query's data, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.listen(this, listener, true);
    }
}

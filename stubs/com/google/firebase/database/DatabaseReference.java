// Stand-in for Firebase Realtime Database's DatabaseReference: reads and writes at one path of the tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path, null, null);
    }

    public DatabaseReference child(String path) {
        // Keys go unchecked here, unlike Firebase, which throws on a path containing '.', '#',
        // '$', '[' or ']'.
        return new DatabaseReference(db, this.path + "/" + path);
    }

    public Task<Void> setValue(Object value) {
        return write(Collections.singletonMap(path, value));
    }

    public Task<Void> updateChildren(Map<String, Object> children) {
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, Object> e : children.entrySet()) values.put(path + "/" + e.getKey(), e.getValue());
        return write(values);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    private Task<Void> write(Map<String, Object> values) {
        return db.write(values) ? Tasks.forResult(null) : Tasks.forException(new Exception(db.error()));
    }
}

// Stand-in for Firebase Realtime Database: one JSON tree per process, seeded from stubs/firebase-database.json.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object[]> listeners = new ArrayList<>(); // {query, listener, last value delivered}
    private Object root;
    private String error;

    private FirebaseDatabase() {
        File seed = new File(System.getProperty("stubs.dir", "stubs"), "firebase-database.json");
        try {
            root = normalize(new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            error = "Cannot read " + seed + ": " + e;
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean once) {
        Object now = read(query);
        if (!once) listeners.add(new Object[]{query, listener, now});
        deliver(query, listener, now);
    }

    /** Writes each value (null removes) at its path, then tells every listener whose data changed. */
    synchronized boolean write(Map<String, Object> values) {
        if (error != null) return false;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            root = put(root, split(e.getKey()), 0, normalize(e.getValue()));
        }
        for (Object[] l : listeners) {
            Object now = read((Query) l[0]);
            if (!Objects.equals(now, l[2])) {
                l[2] = now;
                deliver((Query) l[0], (ValueEventListener) l[1], now);
            }
        }
        return true;
    }

    String error() {
        return error;
    }

    private Object read(Query query) {
        Object node = root;
        for (String key : split(query.path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        if (query.equalTo == null || !(node instanceof Map)) return copy(node);
        TreeMap<String, Object> matches = new TreeMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
            Object v = child.getValue() instanceof Map ? ((Map<?, ?>) child.getValue()).get(query.orderBy) : null;
            if (Objects.equals(v, query.equalTo)) matches.put((String) child.getKey(), copy(child.getValue()));
        }
        return matches.isEmpty() ? null : matches;
    }

    private void deliver(Query query, ValueEventListener listener, Object value) {
        DatabaseReference ref = new DatabaseReference(this, query.path);
        main.post(() -> {
            // When the seed file could not be read, every read is cancelled and every write fails
            // here; Firebase has no such file.
            if (error != null) listener.onCancelled(new DatabaseError(error));
            else listener.onDataChange(new DataSnapshot(ref, value));
        });
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        TreeMap<String, Object> map = node instanceof Map ? (TreeMap<String, Object>) node : new TreeMap<>();
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    /** Maps become sorted trees without empty branches; whole numbers become Long, others Double. */
    private static Object normalize(Object v) {
        if (v instanceof JSONObject) {
            Map<String, Object> m = new TreeMap<>();
            for (java.util.Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, ((JSONObject) v).opt(k));
            }
            v = m;
        } else if (v instanceof JSONArray) {
            // Arrays are kept as maps keyed "0", "1" and so on, so getValue() gives a Map here,
            // where Firebase gives a List for such keys.
            Map<String, Object> m = new TreeMap<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) m.put(String.valueOf(i), ((JSONArray) v).opt(i));
            v = m;
        }
        if (v instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object c = normalize(e.getValue());
                if (c != null) out.put(String.valueOf(e.getKey()), c);
            }
            return out.isEmpty() ? null : out;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (v == null || v == JSONObject.NULL) return null;
        if (v instanceof String || v instanceof Boolean) return v;
        // Other objects are rejected here, unlike Firebase, which stores a plain class through its
        // getters and public fields.
        throw new IllegalArgumentException("Cannot store a " + v.getClass().getName());
    }

    private static Object copy(Object v) {
        if (!(v instanceof Map)) return v;
        TreeMap<String, Object> out = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put((String) e.getKey(), copy(e.getValue()));
        return out;
    }
}

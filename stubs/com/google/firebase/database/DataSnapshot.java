// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the data at a path when it was read.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object key : ((Map<?, ?>) value).keySet()) children.add(child((String) key));
        }
        return children;
    }

    public DataSnapshot child(String key) {
        return new DataSnapshot(ref.child(key), value instanceof Map ? ((Map<?, ?>) value).get(key) : null);
    }

    /** A Map of the children, a String, Long, Double, Boolean, or null where nothing is stored. */
    public Object getValue() {
        return value;
    }

    /** Fills a new T through its setters or public fields named by the keys; values converted to their types. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        try {
            return (T) convert(value, type);
        } catch (ReflectiveOperationException e) {
            // Conversion failures throw IllegalStateException here, whereas Firebase throws its
            // DatabaseException.
            throw new IllegalStateException("Cannot convert to " + type.getName(), e);
        }
    }

    private static Object convert(Object v, Class<?> t) throws ReflectiveOperationException {
        if (v == null || t.isInstance(v) && !(v instanceof Number)) return v;
        // Any value becomes its text here, unlike Firebase, which fails when a number or boolean
        // is read into a String.
        if (t == String.class) return String.valueOf(v);
        if (t == Object.class || t == Number.class) return v;
        if (t == boolean.class || t == Boolean.class) return Boolean.valueOf(String.valueOf(v));
        if (t.isPrimitive() || Number.class.isAssignableFrom(t)) {
            double d = v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v));
            if (t == int.class || t == Integer.class) return (int) d;
            if (t == long.class || t == Long.class) return v instanceof Long ? v : (long) d;
            if (t == float.class || t == Float.class) return (float) d;
            return d;
        }
        Object bean = t.getDeclaredConstructor().newInstance();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) set(bean, (String) e.getKey(), e.getValue());
        return bean;
    }

    private static void set(Object bean, String key, Object v) throws ReflectiveOperationException {
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equalsIgnoreCase("set" + key) && m.getParameterTypes().length == 1) {
                m.invoke(bean, convert(v, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (f.getName().equals(key)) f.set(bean, convert(v, f.getType()));
        }
    }

    public DatabaseReference getRef() {
        return ref;
    }
}

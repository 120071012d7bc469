// Stand-in for Firebase's Realtime Database client (firebase-database is not served): one in-memory
// JSON tree per process, shared by the app and the backend stand-in (stubs/backend). A listener
// hears the present data at once and then every change, on the main thread as with the real client.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static final Map<Class<?>, Gson> MAPPERS = new HashMap<>();

    private JsonObject root = new JsonObject();
    private final List<Listening> listenings = new ArrayList<>();
    private long lastPushTime;

    /**
     * This needs no FirebaseApp, whereas the real getInstance throws IllegalStateException when
     * the default FirebaseApp has not been initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    /**
     * Empty segments are dropped and no character is refused, whereas the real client throws
     * DatabaseException on paths holding ., #, $, [ or ].
     */
    static String join(String base, String path) {
        StringBuilder sb = new StringBuilder();
        for (String part : (base + "/" + path).split("/"))
            if (!part.isEmpty()) sb.append(sb.length() > 0 ? "/" : "").append(part);
        return sb.toString();
    }

    /** Time-based, so keys sort in the order they were made. */
    synchronized String pushKey() {
        // A key is a dash and a millisecond count, one more than the last when the clock has not
        // moved, whereas real push IDs are 20 characters with a random part.
        lastPushTime = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        return "-" + lastPushTime;
    }

    synchronized void write(String path, Object value) {
        JsonElement tree = value == null ? null : prune(value instanceof JsonElement
                ? ((JsonElement) value).deepCopy() : mapper(value.getClass()).toJsonTree(value));
        JsonElement newRoot = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, tree);
        root = newRoot instanceof JsonObject ? (JsonObject) newRoot : new JsonObject();
        for (Listening l : listenings)
            if (l.path.isEmpty() || path.isEmpty() || l.path.equals(path)
                    || l.path.startsWith(path + "/") || path.startsWith(l.path + "/"))
                l.update(read(l.path));
    }

    synchronized void listen(String path, ValueEventListener value, ChildEventListener child) {
        Listening l = new Listening(path, value != null ? value : child);
        listenings.add(l);
        JsonElement now = read(path);
        if (value != null) {
            l.last = now;
            DataSnapshot snapshot = new DataSnapshot(now);
            l.post(() -> value.onDataChange(snapshot));
        } else {
            l.update(now);
        }
    }

    synchronized void unlisten(String path, Object listener) {
        for (Listening l : new ArrayList<>(listenings))
            if (l.listener == listener && l.path.equals(path)) {
                l.active = false;
                listenings.remove(l);
            }
    }

    private JsonElement read(String path) {
        JsonElement node = root;
        if (!path.isEmpty())
            for (String part : path.split("/"))
                node = node instanceof JsonObject ? ((JsonObject) node).get(part) : null;
        return node == null ? null : node.deepCopy();
    }

    /** Returns the node with the value set under parts[i..]; null once a node is left empty. */
    private static JsonElement put(JsonElement node, String[] parts, int i, JsonElement value) {
        if (i == parts.length) return value;
        JsonObject o = node instanceof JsonObject ? (JsonObject) node : new JsonObject();
        JsonElement child = put(o.get(parts[i]), parts, i + 1, value);
        if (child == null) o.remove(parts[i]);
        else o.add(parts[i], child);
        return o.size() == 0 ? null : o;
    }

    /** Like the real database, null members and empty objects are not stored. */
    private static JsonElement prune(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            JsonElement c = prune(m.getValue());
            if (c != null) o.add(m.getKey(), c);
        }
        return o.size() == 0 ? null : o;
    }

    /** Keys that are whole numbers come first, by value; then the others, as text. */
    private static TreeMap<String, JsonElement> children(JsonElement e) {
        TreeMap<String, JsonElement> map = new TreeMap<>((a, b) -> {
            Integer x = asInt(a), y = asInt(b);
            if (x != null && y != null) return x.compareTo(y);
            return x != null ? -1 : y != null ? 1 : a.compareTo(b);
        });
        if (e instanceof JsonObject) for (Map.Entry<String, JsonElement> m : ((JsonObject) e).entrySet()) map.put(m.getKey(), m.getValue());
        return map;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Maps values onto the public fields of type and of the classes its fields hold. */
    static synchronized Gson mapper(Class<?> type) {
        Gson gson = MAPPERS.get(type);
        if (gson == null) {
            Set<String> hidden = new HashSet<>();
            findHidden(type, hidden, new HashSet<>());
            // Gson reads and writes every non-static, non-transient field whatever its visibility,
            // and it ignores getters, setters, @Exclude and @PropertyName, which the real client's
            // mapper honours.
            gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                public boolean shouldSkipField(FieldAttributes f) {
                    return hidden.contains(f.getDeclaringClass().getName() + "#" + f.getName());
                }

                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            }).create();
            MAPPERS.put(type, gson);
        }
        return gson;
    }

    /** A field that a subclass declares again under its name is left to the subclass's field. */
    private static void findHidden(Type type, Set<String> hidden, Set<Class<?>> seen) {
        if (type instanceof ParameterizedType) {
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) findHidden(arg, hidden, seen);
            type = ((ParameterizedType) type).getRawType();
        }
        if (!(type instanceof Class) || !seen.add((Class<?>) type)) return;
        Class<?> c = (Class<?>) type;
        if (c.isArray()) {
            findHidden(c.getComponentType(), hidden, seen);
            return;
        }
        if (c.isPrimitive() || c.getName().startsWith("java") || JsonElement.class.isAssignableFrom(c)) return;
        Set<String> names = new HashSet<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
                if (!names.add(f.getName())) hidden.add(k.getName() + "#" + f.getName());
                findHidden(f.getGenericType(), hidden, seen);
            }
    }

    private static final class Listening {
        final String path;
        final Object listener;
        JsonElement last;
        volatile boolean active = true;

        Listening(String path, Object listener) {
            this.path = path;
            this.listener = listener;
        }

        void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (active) r.run();
            });
        }

        /** Tells the listener how the value differs from the one it last heard. */
        void update(JsonElement now) {
            JsonElement before = last;
            if (Objects.equals(before, now)) return;
            last = now;
            if (listener instanceof ValueEventListener) {
                DataSnapshot snapshot = new DataSnapshot(now);
                post(() -> ((ValueEventListener) listener).onDataChange(snapshot));
                return;
            }
            ChildEventListener c = (ChildEventListener) listener;
            TreeMap<String, JsonElement> old = children(before), cur = children(now);
            for (Map.Entry<String, JsonElement> e : old.entrySet())
                if (!cur.containsKey(e.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(e.getValue());
                    post(() -> c.onChildRemoved(snapshot));
                }
            String previous = null;
            for (Map.Entry<String, JsonElement> e : cur.entrySet()) {
                JsonElement was = old.get(e.getKey());
                DataSnapshot snapshot = new DataSnapshot(e.getValue());
                String p = previous;
                if (was == null) post(() -> c.onChildAdded(snapshot, p));
                else if (!was.equals(e.getValue())) post(() -> c.onChildChanged(snapshot, p));
                previous = e.getKey();
            }
        }
    }
}

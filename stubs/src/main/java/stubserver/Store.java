// Part of the stand-in for the office back end: the in-memory store, loaded from seed.json at
// start. Collections are JSON arrays of records by name ("users", "units", ...); the write calls
// change them, so the next read shows the change. Sessions live here too.
package stubserver;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Store {

    private final JSONObject root;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The app (the appId its login sent) of each logged-in session. */
    private final Map<String, String> sessionApps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JSONObject seed) {
        this.root = seed;
    }

    /** The records of a collection (created empty if the seed has none). Lock the store to change it. */
    public synchronized JSONArray collection(String name) {
        JSONArray array = root.optJSONArray(name);
        if (array == null) {
            array = new JSONArray();
            root.put(name, array);
        }
        return array;
    }

    /** A setting object of the seed (e.g. "config"), empty if none. */
    public synchronized JSONObject object(String name) {
        JSONObject object = root.optJSONObject(name);
        if (object == null) {
            object = new JSONObject();
            root.put(name, object);
        }
        return object;
    }

    /** The record with the given value of "id" (compared as text), or null. */
    public synchronized JSONObject findById(String collection, Object id) {
        return find(collection, "id", id);
    }

    /** The first record whose field equals the value (compared as text, case-insensitive), or null. */
    public synchronized JSONObject find(String collection, String field, Object value) {
        if (value == null) {
            return null;
        }
        JSONArray array = collection(collection);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.has(field) && String.valueOf(item.get(field)).equalsIgnoreCase(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** Appends a record, giving it the next free numeric id if it has none. */
    public synchronized JSONObject add(String collection, JSONObject record) {
        if (!record.has("id")) {
            record.put("id", nextId(collection));
        }
        collection(collection).put(record);
        return record;
    }

    /** Removes the records whose field equals the value; returns how many. */
    public synchronized int remove(String collection, String field, Object value) {
        return removeIf(collection, item -> String.valueOf(item.opt(field)).equals(String.valueOf(value)));
    }

    /** Removes the records that pass the filter; returns how many. */
    public synchronized int removeIf(String collection, Predicate<JSONObject> filter) {
        JSONArray array = collection(collection);
        int removed = 0;
        for (int i = array.length() - 1; i >= 0; i--) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && filter.test(item)) {
                array.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /**
     * Adds a part's seed: each record of its arrays, passed through prepare, is appended to the
     * collection of the same name (with completeById, a record whose id is there already instead
     * gives that record the fields it lacks); the fields of its objects that the setting of the
     * same name lacks are put into it.
     */
    public synchronized void addSeed(JSONObject seed, boolean completeById, UnaryOperator<JSONObject> prepare) {
        for (String name : seed.keySet()) {
            Object value = seed.get(name);
            if (value instanceof JSONArray) {
                JSONArray records = (JSONArray) value;
                for (int i = 0; i < records.length(); i++) {
                    JSONObject record = prepare.apply(records.getJSONObject(i));
                    JSONObject existing = completeById && record.has("id") ? findById(name, record.get("id")) : null;
                    if (existing == null) {
                        collection(name).put(record);
                    } else {
                        addMissing(existing, record);
                    }
                }
            } else if (value instanceof JSONObject) {
                addMissing(object(name), (JSONObject) value);
            }
        }
    }

    private static void addMissing(JSONObject target, JSONObject values) {
        for (String key : values.keySet()) {
            if (!target.has(key)) {
                target.put(key, values.get(key));
            }
        }
    }

    /** The name of the unit (collection "units") with that id, "" if none. */
    public synchronized String unitName(long id) {
        JSONObject unit = findById("units", id);
        return unit == null ? "" : unit.optString("name");
    }

    /** The highest id handed out per collection, so an id freed by a delete is never given again. */
    private final Map<String, Long> lastIds = new ConcurrentHashMap<>();

    /** Units, users and calendar groups draw their ids from one sequence: no two of them share an id. */
    private static final List<String> ONE_SEQUENCE = List.of("units", "users", "calendarGroups");

    public synchronized long nextId(String collection) {
        long max = 0;
        for (String name : ONE_SEQUENCE.contains(collection) ? ONE_SEQUENCE : List.of(collection)) {
            max = Math.max(max, lastIds.getOrDefault(name, 0L));
            JSONArray array = collection(name);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    max = Math.max(max, item.optLong("id", 0));
                }
            }
        }
        lastIds.put(collection, max + 1);
        return max + 1;
    }

    /** Counts the records whose field equals the value (as text). */
    public synchronized int count(String collection, String field, Object value) {
        JSONArray array = collection(collection);
        int count = 0;
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Object v = item.opt(field);
            if (v instanceof JSONArray) {
                JSONArray values = (JSONArray) v;
                for (int j = 0; j < values.length(); j++) {
                    if (String.valueOf(values.get(j)).equals(String.valueOf(value))) {
                        count++;
                        break;
                    }
                }
            } else if (v != null && String.valueOf(v).equals(String.valueOf(value))) {
                count++;
            }
        }
        return count;
    }

    // ---- users and sessions ----

    public JSONObject findUser(String userName) {
        return find("users", "userName", userName);
    }

    /** The user if the name and password match the stored ones, else null. */
    public synchronized JSONObject checkPassword(String userName, String password) {
        JSONObject user = findUser(userName);
        if (user == null || password == null || !password.equals(user.optString("password"))) {
            return null;
        }
        return user;
    }

    /** Opens a session for the user (null user: a session that is not logged in). */
    public String openSession(String userName) {
        String id = UUID.randomUUID().toString().replace("-", "");
        if (userName != null) {
            sessions.put(id, userName);
        }
        return id;
    }

    public String sessionUser(String sessionId) {
        return sessions.get(sessionId);
    }

    public void setSessionApp(String sessionId, String appId) {
        sessionApps.put(sessionId, appId);
    }

    /** The appId the session's login sent ("" if none, or no such session). */
    public String sessionApp(String sessionId) {
        return sessionId == null ? "" : sessionApps.getOrDefault(sessionId, "");
    }

    public void closeSessions(String userName) {
        sessions.values().removeIf(name -> name.equalsIgnoreCase(userName));
        sessionApps.keySet().retainAll(sessions.keySet());
    }

    /** A random code of the given number of digits (OTP, new password). */
    public String randomDigits(int digits) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            text.append(random.nextInt(10));
        }
        return text.toString();
    }
}

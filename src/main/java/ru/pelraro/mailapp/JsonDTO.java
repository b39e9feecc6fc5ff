/*
 * Wraps one parsed JSON object and reads its members for subclasses. Each scalar reader uses the
 * org.json opt methods, so a key that is absent or of another type gives that type's default
 * (false, empty string or zero) instead of throwing. The object, map and list readers never return
 * null: a missing member reads as an empty object, map or list.
 */
package ru.pelraro.mailapp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One object of a parsed JSON: reads its keys, with the type's default for an absent key.
 */
abstract class JsonDTO {
    private final JSONObject json;

    JsonDTO(JSONObject json) {
        this.json = json;
    }

    boolean has(String key) {
        return json.has(key);
    }

    boolean bool(String key) {
        return json.optBoolean(key);
    }

    String string(String key) {
        return json.optString(key);
    }

    int integer(String key) {
        return json.optInt(key);
    }

    long longValue(String key) {
        return json.optLong(key);
    }

    JSONObject object(String key) {
        JSONObject object = json.optJSONObject(key);
        // optJSONObject gives null for a missing or non-object value, and an empty object is
        // returned instead, so map() can iterate without a null check.
        return object == null ? new JSONObject() : object;
    }

    Map<String, String> map(String key) {
        JSONObject object = object(key);
        Map<String, String> map = new LinkedHashMap<>();
        // LinkedHashMap keeps the order in which keys() yields the names, and each value is read
        // with optString.
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String name = keys.next();
            map.put(name, object.optString(name));
        }
        return map;
    }

    List<String> list(String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            // This shared empty list can't be added to, while a filled result is a fresh
            // ArrayList.
            return Collections.emptyList();
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}

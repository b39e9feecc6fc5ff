package ru.pelraro.flexsettings.field;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object of the settings tree with a fixed set of fields, built from its schema: a nested
 * object is a strict object, "free" a free object, and "string", "boolean", "int" or "long" a leaf.
 */
public class StrictObjectField extends Field {
    private final Map<String, Field> fields = new LinkedHashMap<>();

    public StrictObjectField(JSONObject schema) {
        for (Iterator<String> keys = schema.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject object = schema.optJSONObject(key);
            fields.put(key, object != null ? new StrictObjectField(object) : createField(schema.optString(key)));
        }
    }

    private static Field createField(String kind) {
        switch (kind) {
            case "free":
                return new FreeObjectField();
            case "string":
                return new StringField();
            case "boolean":
                return new BooleanField();
            case "int":
                return new IntField();
            case "long":
                return new LongField();
            default:
                throw new IllegalArgumentException("Unknown field kind " + kind);
        }
    }

    public Field getField(String key) {
        return fields.get(key);
    }
}

package ru.pelraro.flexsettings.field;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object of the settings tree whose fields are added by key; each is a string field.
 */
public class FreeObjectField extends Field {
    private final Map<String, Field> fields = new LinkedHashMap<>();

    public Field addField(String key) {
        Field field = new StringField();
        fields.put(key, field);
        return field;
    }

    public Field getField(String key) {
        return fields.get(key);
    }
}

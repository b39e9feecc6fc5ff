package ru.pelraro.flexsettings.field;

/**
 * A string leaf of the settings tree.
 */
public class StringField extends ValueField<String> {
}

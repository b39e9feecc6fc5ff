package ru.pelraro.flexsettings.field;

/**
 * A boolean leaf of the settings tree.
 */
public class BooleanField extends ValueField<Boolean> {
}

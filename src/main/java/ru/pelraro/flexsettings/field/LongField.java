package ru.pelraro.flexsettings.field;

/**
 * A long leaf of the settings tree.
 */
public class LongField extends ValueField<Long> {
}

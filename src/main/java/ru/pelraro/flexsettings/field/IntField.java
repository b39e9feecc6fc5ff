package ru.pelraro.flexsettings.field;

/**
 * A int leaf of the settings tree.
 */
public class IntField extends ValueField<Integer> {
}

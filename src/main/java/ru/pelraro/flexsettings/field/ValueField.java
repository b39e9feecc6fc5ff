package ru.pelraro.flexsettings.field;

/**
 * A leaf of the settings tree, holding one value.
 */
public abstract class ValueField<T> extends Field {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}

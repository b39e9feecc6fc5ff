package ru.pelraro.flexsettings.field;

/**
 * A node of the settings tree: a leaf holding a value or an object holding fields, each marked
 * present or absent. The as-methods give the node as its kind and throw ClassCastException for
 * another kind.
 */
public abstract class Field {
    private boolean present;

    public boolean isPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public StringField asString() {
        return (StringField) this;
    }

    public BooleanField asBoolean() {
        return (BooleanField) this;
    }

    public IntField asInt() {
        return (IntField) this;
    }

    public LongField asLong() {
        return (LongField) this;
    }

    public StrictObjectField asStrictObject() {
        return (StrictObjectField) this;
    }

    public FreeObjectField asFreeObject() {
        return (FreeObjectField) this;
    }
}

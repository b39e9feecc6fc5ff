package ru.pelraro.analytics;

import android.content.ContextWrapper;

/**
 * A context with nothing behind it: analytics called with it send nothing.
 */
public class DummyContext extends ContextWrapper {
    public DummyContext() {
        super(null);
    }
}

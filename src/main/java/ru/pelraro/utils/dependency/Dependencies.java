package ru.pelraro.utils.dependency;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the implementations registered for one Scope, keyed by the requested type. get answers
 * only for types listed in the scope, and isSatisfied reports whether every scope type has a
 * registration.
 */
public class Dependencies {
    private final Map<Class<?>, Object> bindings = new HashMap<>();
    private final Scope scope;

    public Dependencies(Scope scope) {
        this.scope = scope;
    }

    public <T, I extends T> void register(Class<T> type, I implementation) {
        bindings.put(type, implementation);
    }

    public <T> T get(Class<T> type) {
        if (scope.isInScope(type)) {
            // An in-scope type that was never registered returns null.
            return (T) bindings.get(type);
        } else {
            throw new IllegalStateException("Dependency " + type + " out of scope");
        }
    }

    boolean isSatisfied() {
        return scope.includesAll(bindings.keySet());
    }
}

/*
 * Registry that keeps one Dependencies container per scope, keyed by the scope's concrete class,
 * so two scopes of the same class keep only the last one. forContext looks for a Host first in the
 * context and then in its application context. If neither is a Host, it falls back to the static
 * host set through setHost, and it throws IllegalArgumentException when none applies.
 */
package ru.pelraro.utils.dependency;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ScopedLocator {

    public static void setHost(Host host) {
        ScopedLocator.host = host;
    }

    public interface Host {
        ScopedLocator getScopedLocator();
    }

    private static Host host;

    private final Map<Class<? extends Scope>, Dependencies> dependenciesByScope = new HashMap<>();

    public ScopedLocator(Scope... scopes) {
        for (Scope scope : scopes) {
            dependenciesByScope.put(scope.getClass(), new Dependencies(scope));
        }
    }

    public <T extends Scope> Dependencies getDependencies(Class<T> cls) {
        // Returns null for a scope class that was not passed to the constructor.
        return dependenciesByScope.get(cls);
    }

    public boolean allResolved() {
        for (Dependencies dependencies : dependenciesByScope.values()) {
            if (!dependencies.isSatisfied()) {
                return false;
            }
        }

        return true;
    }

    public static ScopedLocator forContext(Context context) {
        if (context instanceof Host) {
            return ((Host) context).getScopedLocator();
        } else if (context != null && context.getApplicationContext() instanceof Host) {
            return ((Host) context.getApplicationContext()).getScopedLocator();
        } else if (host != null) {
            return host.getScopedLocator();
        } else {
            throw new IllegalArgumentException();
        }
    }
}

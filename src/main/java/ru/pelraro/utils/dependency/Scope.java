/*
 * Fixed list of the classes a Dependencies container may serve. includesAll is true when the given
 * collection contains every listed class, so an empty scope always passes.
 */
package ru.pelraro.utils.dependency;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class Scope {
    private final List<Class<?>> classes;

    public Scope(Class<?>... classes) {
        this.classes = Arrays.asList(classes);
    }

    public boolean isInScope(Class<?> aClass) {
        return classes.contains(aClass);
    }

    public boolean includesAll(Collection<Class<?>> collection) {
        return collection.containsAll(classes);
    }
}

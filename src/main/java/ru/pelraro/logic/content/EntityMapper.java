package ru.pelraro.logic.content;

/**
 * Copies an entity's values into another of its kind.
 */
public interface EntityMapper<T> {
    void mapFrom(T from, T to);
}

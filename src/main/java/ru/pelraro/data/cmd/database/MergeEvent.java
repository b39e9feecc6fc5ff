package ru.pelraro.data.cmd.database;

/**
 * Something a merge did to one item.
 */
public interface MergeEvent<T> {
}

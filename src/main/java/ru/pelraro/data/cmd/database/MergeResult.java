package ru.pelraro.data.cmd.database;

import java.util.List;

/**
 * The outcome of a merge, with the events it gives of single items.
 */
public interface MergeResult<T> {
    boolean isSuccessful();

    List<MergeEvent<T>> getEvents();
}

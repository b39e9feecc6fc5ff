package ru.pelraro.logic.shrink;

/**
 * Tells when a table has been copied far enough: the rows are copied newest first, and the rest
 * of the table is left behind once the condition holds.
 */
public interface ShrinkTerminationCondition {
    boolean isReached(Class<?> table, long transferredRows);
}

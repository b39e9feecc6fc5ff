package ru.pelraro.logic.shrink;

/**
 * Copies data from one database to another.
 */
public interface Transfer<R, H> {
    R transfer(H from, H to, ShrinkTerminationCondition condition) throws TransferException;
}

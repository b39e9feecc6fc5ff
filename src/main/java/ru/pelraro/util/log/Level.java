package ru.pelraro.util.log;

/**
 * The lowest level a class logs at.
 */
public enum Level {
    D
}

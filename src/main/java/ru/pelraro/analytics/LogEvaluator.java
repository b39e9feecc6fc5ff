package ru.pelraro.analytics;

/**
 * Turns a value into the text of an analytics parameter.
 */
public interface LogEvaluator<T> {
    String evaluate(T value);
}

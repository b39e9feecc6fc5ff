package ru.pelraro.config;

/**
 * A kind of push that the configuration lets through.
 */
public enum PushConfigurationType {
}

package ru.pelraro.ui.auth;

/**
 * The field of the login screen that takes the input.
 */
public enum FocusedField {
    LOGIN,
    PASSWORD
}

package ru.pelraro.logic.content

/**
 * Handles the access errors of a screen's work.
 */
interface AccessibilityErrorDelegate

package ru.pelraro.logic.content

/**
 * Thrown when the mailbox's data may not be read.
 */
class AccessibilityException(message: String) : Exception(message)

package ru.pelraro.logic.content;

/**
 * The priority of a mail. Its toString is its name, which is how it is stored and parcelled.
 */
public enum MailPriority {
    LOW,
    NORMAL,
    HIGH
}

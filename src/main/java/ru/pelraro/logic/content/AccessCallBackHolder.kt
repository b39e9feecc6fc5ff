package ru.pelraro.logic.content

/**
 * Holds the work that reads the mailbox's data under access (the load of a mail list).
 */
interface AccessCallBackHolder

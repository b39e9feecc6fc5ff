package ru.pelraro.logic.content

/**
 * Work that reads the mailbox's data under access.
 */
interface AccessibilityAction {
    @Throws(AccessibilityException::class)
    fun access(holder: AccessCallBackHolder)
}

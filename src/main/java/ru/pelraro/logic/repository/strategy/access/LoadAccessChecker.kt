package ru.pelraro.logic.repository.strategy.access

import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityException

/**
 * Checks that a load of the mailbox's items (of containers keyed by T) may read the profile's data.
 */
fun interface LoadAccessChecker<T> {
    @Throws(AccessibilityException::class)
    fun checkAccess(holder: AccessCallBackHolder, profile: MailboxProfile?)
}

package ru.pelraro.logic.usecase

import ru.pelraro.logic.content.AccessibilityAction
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.UseCaseAccessor
import ru.pelraro.util.log.Log

/**
 * A use case that reads the mailbox's data under its accessor's access; work without access is
 * dropped.
 */
abstract class AccessUseCase(private val accessor: UseCaseAccessor) {

    protected fun runWithAccess(action: AccessibilityAction) {
        try {
            action.access(accessor)
        } catch (e: AccessibilityException) {
            LOG.w("No access: ${e.message}")
        }
    }

    private companion object {
        val LOG = Log.getLog(AccessUseCase::class.java)
    }
}

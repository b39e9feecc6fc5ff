package ru.pelraro.logic.navigation

import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.logic.navigation.executor.AppContextExecutor

/**
 * Performs the navigator's action, once resolved, with the executor.
 */
class PendingActionObserver(private val executor: AppContextExecutor) : SuccessObserver<NavigatorPendingAction>() {
    override fun onDone(result: NavigatorPendingAction) {
        result.perform(executor)
    }
}

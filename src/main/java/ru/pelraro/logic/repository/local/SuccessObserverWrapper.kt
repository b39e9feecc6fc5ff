/*
 * Adapts a lambda to SuccessObserver, passing every onDone result to it.
 */
package ru.pelraro.logic.repository.local

import ru.pelraro.arbiter.SuccessObserver

class SuccessObserverWrapper<R> (private val action: (R) -> Unit): SuccessObserver<R>() {
    override fun onDone(result: R) {
        action.invoke(result)
    }
}

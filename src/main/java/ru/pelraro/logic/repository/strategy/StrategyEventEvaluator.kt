/*
 * Turns the full-sync flag into an analytics event name: true gives ServerRequest_Update, false
 * gives ServerRequest_GetMore.
 */
package ru.pelraro.logic.repository.strategy

import ru.pelraro.analytics.LogEvaluator

internal class StrategyEventEvaluator : LogEvaluator<Boolean> {
    override fun evaluate(what: Boolean): String {
        val type = if (what) "Update" else "GetMore"
        return "ServerRequest_$type"
    }
}

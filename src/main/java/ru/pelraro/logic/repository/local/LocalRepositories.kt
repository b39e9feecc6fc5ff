/*
 * Gives out one representation repository, built on the first call and reused after that.
 */
package ru.pelraro.logic.repository.local

import android.content.Context
import ru.pelraro.logic.content.AccessibilityException
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.repository.strategy.access.LoadAccessChecker

/**
 * The repositories that read the data manager's mail data; a load needs a mailbox.
 */
class LocalRepositories(private val context: Context, private val dataManager: CommonDataManager) {
    private val loadRepresentationRepository by lazy {
        // The checker ignores the holder and throws AccessibilityException when the profile is
        // null, so a load without a mailbox fails.
        LoadRepresentationRepository(context, dataManager, LoadAccessChecker { _, profile ->
            if (profile == null) throw AccessibilityException("No mailbox")
        })
    }

    fun loadRepresentationRepository(): LoadRepresentationRepository = loadRepresentationRepository
}

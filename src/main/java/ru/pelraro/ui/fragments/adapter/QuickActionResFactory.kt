/*
 * Picks between the Leeloo and default quick action icon sets based on the BONUS_OFFLINE_SIDE_BAR
 * feature flag, which is read anew on every createIcons call rather than cached.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager

internal class QuickActionResFactory(private val appContext: Context) {

    fun createIcons(): QuickActionIcons {
        return if (isLeelooFeatureEnabled()) {
            LeelooQuickActionIcons()
        } else {
            DefaultQuickActionIcons()
        }
    }

    fun isLeelooFeatureEnabled(): Boolean {
        return CommonDataManager.from(appContext).isFeatureEnabled(MailFeature.BONUS_OFFLINE_SIDE_BAR, appContext)
    }

}

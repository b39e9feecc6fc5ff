/*
 * Looks up the app-scoped MailAppAnalytics for a context through ScopedLocator's MailAppScope
 * dependencies; @JvmStatic lets Java callers use getAnalytics as a static method.
 */
package ru.pelraro.analytics

import android.content.Context
import ru.pelraro.utils.dependency.ScopedLocator

object MailAppDependencies {

    @JvmStatic
    fun getAnalytics(context: Context?): MailAppAnalytics {
        return locate(context, MailAppAnalytics::class.java)
    }

    private fun <T> locate(context: Context?, type: Class<T>): T {
        return ScopedLocator
                .forContext(context)
                .getDependencies(MailAppScope::class.java)
                .get(type)
    }
}

/*
 * Registers one analytics adapter in each module scope of the application's scoped locator. All
 * five adapters wrap the same MailAnalytics instance, so every module's events end up in one
 * shared sink. Each module defines its own Analytics interface, which is why the aliased imports
 * are needed to tell the interfaces apart. A lookup of one of these interface classes within its
 * scope resolves to the adapter registered here.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.analytics.AuthenticatorAnalyticsImpl
import ru.pelraro.analytics.FileManagerAnalyticsImpl
import ru.pelraro.analytics.ImageLoaderAnalytics
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppAnalyticsImpl
import ru.pelraro.analytics.MailAppScope
import ru.pelraro.analytics.ServerApiAnalyticsImpl
import ru.pelraro.auth.AuthenticatorScope
import ru.pelraro.filemanager.FileManagerScope
import ru.pelraro.imageloader.ImageLoaderScope
import ru.pelraro.serverapi.Analytics
import ru.pelraro.serverapi.ServerApiScope
import ru.pelraro.utils.dependency.ScopedLocator
import ru.pelraro.auth.Analytics as AuthenticatorAnalytics
import ru.pelraro.filemanager.Analytics as FileManagerAnalytics
import ru.pelraro.imageloader.Analytics as ImageLoadAnalytics

internal class SetUpAnalytics : SetUp {
    override fun setUp(app: MailApplication) {
        // Built once and shared, so no adapter creates its own MailAnalytics.
        val mailAnalytics = MailAnalytics(app)
        val serviceLocator = ScopedLocator.forContext(app)
        // Registration is keyed by scope class plus interface class, so the same simple name
        // Analytics can appear under different scopes without clashing.
        serviceLocator
                .getDependencies(ServerApiScope::class.java)
                .register(Analytics::class.java, ServerApiAnalyticsImpl(mailAnalytics))
        serviceLocator
                .getDependencies(FileManagerScope::class.java)
                .register(FileManagerAnalytics::class.java, FileManagerAnalyticsImpl(mailAnalytics))
        serviceLocator
                .getDependencies(ImageLoaderScope::class.java)
                .register(ImageLoadAnalytics::class.java, ImageLoaderAnalytics(mailAnalytics))
        serviceLocator
                .getDependencies(AuthenticatorScope::class.java)
                .register(AuthenticatorAnalytics::class.java, AuthenticatorAnalyticsImpl(mailAnalytics))
        serviceLocator
                .getDependencies(MailAppScope::class.java)
                .register(MailAppAnalytics::class.java, MailAppAnalyticsImpl(mailAnalytics))
    }
}

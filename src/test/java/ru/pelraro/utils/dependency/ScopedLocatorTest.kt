/*
 * Checks ScopedLocator and its Dependencies. Dependencies built for a scope return null for
 * MailAppAnalytics but throw for a type from outside the scope, and a locator has no dependencies
 * for a scope it was not given. forContext takes the locator of a context that is itself a Host,
 * then of that context's application, and for a null context the one from the static host. With no
 * host set, it throws. The static host is shared between tests, so it is reset after each one.
 */
package ru.pelraro.utils.dependency

import android.content.ContextWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.analytics.MailAppScope
import ru.pelraro.serverapi.ServerApiScope

@RunWith(RobolectricTestRunner::class)
class ScopedLocatorTest {

    /**
     * Wraps no base context; its only job is to be a Host with a given locator.
     */
    private class HostContext(private val locator: ScopedLocator) : ContextWrapper(null), ScopedLocator.Host {
        override fun getScopedLocator() = locator
    }

    @After
    fun tearDown() {
        // Clears the static host, so one test's host cannot answer another test's lookups.
        ScopedLocator.setHost(null)
    }

    @Test
    fun dependenciesKeepToTheirScope() {
        val dependencies = Dependencies(MailAppScope())

        // MailAppAnalytics gives null, while the server-api Analytics type below throws
        // IllegalStateException.
        assertNull(dependencies.get(MailAppAnalytics::class.java))
        try {
            dependencies.get(ru.pelraro.serverapi.Analytics::class.java)
            throw AssertionError("a type out of scope was resolved")
        } catch (expected: IllegalStateException) {
        }
        val locator = ScopedLocator(MailAppScope())
        assertNull(locator.getDependencies(ServerApiScope::class.java))
    }

    @Test
    fun forContextAsksTheContextThenItsApplicationThenTheHost() {
        val own = ScopedLocator()
        val fromHost = ScopedLocator()
        val app = RuntimeEnvironment.getApplication()
        ScopedLocator.setHost(ScopedLocator.Host { fromHost })

        assertSame(own, ScopedLocator.forContext(HostContext(own)))
        // ContextWrapper(app) is not a Host itself, so the lookup moves on to its application,
        // which is one.
        assertSame((app as ScopedLocator.Host).scopedLocator, ScopedLocator.forContext(ContextWrapper(app)))
        // A null context has no application, so only the static host is left.
        assertSame(fromHost, ScopedLocator.forContext(null))
        ScopedLocator.setHost(null)
        try {
            ScopedLocator.forContext(null)
            throw AssertionError("no locator without a host")
        } catch (expected: IllegalArgumentException) {
        }
    }
}

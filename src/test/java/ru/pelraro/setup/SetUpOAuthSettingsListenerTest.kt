/*
 * Checks that a loaded configuration's auth_flow OAuth flag is written as "oauth_enabled" user
 * data onto the app's accounts. The ConfigurationServer rule serves a configuration to the app,
 * and idleUntil waits until at least one load has happened. With the served configuration, both
 * "com.my.mail" accounts are expected to get "true" and the account of another type nothing. With
 * oauth_settings_version 0, an account's existing "false" is expected to remain.
 */
package ru.pelraro.setup

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.pelraro.config.ConfigurationServer
import ru.pelraro.config.configurationData
import ru.pelraro.config.idleUntil

@RunWith(RobolectricTestRunner::class)
class SetUpOAuthSettingsListenerTest {

    @get:Rule
    val server = ConfigurationServer()

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theActualConfigurationsOAuthFlagGoesToEveryAccountOfTheAppsType() {
        val accountManager = AccountManager.get(app)
        val first = Account("first@example.com", "com.my.mail")
        val second = Account("second@example.com", "com.my.mail")
        val other = Account("other@example.com", "com.example")
        listOf(first, second, other).forEach { accountManager.addAccountExplicitly(it, null, null) }

        server.serve(app)
        // Waiting for a load keeps the user data from being read before the configuration has been
        // applied.
        idleUntil { server.loads > 0 }

        assertEquals("true", accountManager.getUserData(first, "oauth_enabled"))
        assertEquals("true", accountManager.getUserData(second, "oauth_enabled"))
        assertNull(accountManager.getUserData(other, "oauth_enabled"))
    }

    @Test
    fun settingsVersionZeroLeavesTheAccounts() {
        val accountManager = AccountManager.get(app)
        val account = Account("first@example.com", "com.my.mail")
        // The account starts with "false" in its user data, so the assertion below can tell
        // whether anything was written.
        accountManager.addAccountExplicitly(account, null, Bundle().apply { putString("oauth_enabled", "false") })

        // This configuration turns OAuth on but sets its settings version to 0.
        server.serve(app, configurationData("""{"config": {"auth_flow": {"oauth_enabled": true, "oauth_settings_version": 0}}}"""))
        idleUntil { server.loads > 0 }

        assertEquals("false", accountManager.getUserData(account, "oauth_enabled"))
    }
}

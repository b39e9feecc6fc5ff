/*
 * Once the actual configuration is loaded, copies the configuration's OAuth-enabled flag, as
 * "true" or "false", into the user data of each account of type "com.my.mail".
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.auth.Authenticator
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.InitConfigurationRepoManager

internal class SetUpOAuthSettingsListener(private val app: MailApplication) : InitConfigurationRepoManager.LoadActualConfigurationListener {

    override fun onActualConfigurationLoaded() {

        val configuration = ConfigurationRepository.from(app).configuration

        // When the OAuth settings version is zero, the update is skipped and existing account data
        // stays unchanged.
        if (configuration.getOAuthSettingsVersion() != 0L) {

            val accountManager = Authenticator.getAccountManagerWrapper(app)

            for (account in accountManager.getAccountsByType("com.my.mail")) {
                accountManager.setUserData(account, "oauth_enabled", configuration.getOAuthEnabled().toString())
            }
        }
    }
}

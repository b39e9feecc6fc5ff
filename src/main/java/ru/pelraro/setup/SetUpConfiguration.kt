package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.ConfigurationRepositoryImpl
import ru.pelraro.config.InitConfigurationRepoManager

/**
 * Registers the configuration repository, with the bundled configuration, and the manager that
 * loads the actual one.
 */
internal class SetUpConfiguration : SetUp {
    override fun setUp(app: MailApplication) {
        val repository = ConfigurationRepositoryImpl(app)
        app.locator.register(ConfigurationRepository::class.java, repository)
        app.locator.register(InitConfigurationRepoManager::class.java, InitConfigurationRepoManager(app, repository))
    }
}

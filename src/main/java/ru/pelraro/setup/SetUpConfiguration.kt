package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppScope
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.config.ConfigurationRepositoryImpl
import ru.pelraro.config.InitConfigurationRepoManager
import ru.pelraro.utils.dependency.ScopedLocator

/**
 * Registers the configuration repository, with the bundled configuration, and the manager that
 * loads the actual one.
 */
internal class SetUpConfiguration : SetUp {
    override fun setUp(app: MailApplication) {
        val repository = ConfigurationRepositoryImpl(app)
        val dependencies = ScopedLocator.forContext(app).getDependencies(MailAppScope::class.java)
        dependencies.register(ConfigurationRepository::class.java, repository)
        dependencies.register(InitConfigurationRepoManager::class.java, InitConfigurationRepoManager(app, repository))
    }
}

package ru.pelraro.config;

import android.content.Context;

import ru.pelraro.analytics.MailAppScope;
import ru.pelraro.utils.dependency.ScopedLocator;

/**
 * Holds the app's current configuration: the one bundled with the app from the start, the actual
 * one from the configuration server once InitConfigurationRepoManager has loaded it.
 */
public interface ConfigurationRepository {

    static ConfigurationRepository from(Context context) {
        return ScopedLocator.forContext(context)
                .getDependencies(MailAppScope.class)
                .getDependencies(ConfigurationRepository.class);
    }

    Configuration getConfiguration();
}

package ru.pelraro.config;

import android.content.Context;

import ru.pelraro.utils.Locator;

/**
 * Holds the app's current configuration: the one bundled with the app from the start, the actual
 * one from the configuration server once InitConfigurationRepoManager has loaded it.
 */
public interface ConfigurationRepository {

    static ConfigurationRepository from(Context context) {
        return Locator.locate(context, ConfigurationRepository.class);
    }

    Configuration getConfiguration();
}

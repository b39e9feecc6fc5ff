package ru.pelraro.config

import android.content.Context
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Makes the JSON the app's current configuration, as an actual configuration that has loaded.
 */
fun useConfiguration(app: Context, json: String) =
    (ConfigurationRepository.from(app) as ConfigurationRepositoryImpl).setConfiguration(Configuration(DTOConfiguration.fromJson(json)))

package ru.pelraro.config

import android.content.Context
import com.my.mail.R
import ru.pelraro.mailapp.DTOConfiguration

/**
 * The app's configuration repository. It starts with the configuration bundled with the app
 * (res/raw/configuration.json); InitConfigurationRepoManager sets the actual one.
 */
class ConfigurationRepositoryImpl(context: Context) : ConfigurationRepository {

    @Volatile
    private var current = Configuration(DTOConfiguration.fromJson(
            context.resources.openRawResource(R.raw.configuration).bufferedReader().use { it.readText() }))

    override fun getConfiguration(): Configuration = current

    fun setConfiguration(configuration: Configuration) {
        current = configuration
    }
}

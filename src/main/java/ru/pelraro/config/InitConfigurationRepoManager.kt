package ru.pelraro.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import com.my.mail.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.network.ServerRequests
import ru.pelraro.util.log.Log
import ru.pelraro.utils.Locator

/**
 * Loads the actual configuration from the configuration server into the repository and then
 * tells each registered listener, on the main thread. The server's address is the setting
 * [SERVER_URL_KEY] (default shared preferences), by default R.string.config_server_url.
 */
class InitConfigurationRepoManager(private val context: Context, private val repository: ConfigurationRepositoryImpl) {

    private val listeners = CopyOnWriteArrayList<LoadActualConfigurationListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun addListener(listener: LoadActualConfigurationListener) {
        listeners.add(listener)
    }

    /**
     * Fetches the actual configuration in the background; the request's duration and bandwidth
     * are reported. If it can't be had, the current configuration stays and no listener is told.
     */
    fun loadActualConfiguration() {
        val url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL_KEY, context.getString(R.string.config_server_url)) + CONFIGURATION_PATH
        thread(isDaemon = true, name = "ActualConfigurationLoader") {
            try {
                val json = ServerRequests.read(context, url, REQUEST_NAME)
                val configuration = Configuration(DTOConfiguration.fromJson(String(json)))
                mainHandler.post { onLoaded(configuration, url) }
            } catch (e: Exception) {
                LOG.e("No actual configuration from $url", e)
            }
        }
    }

    private fun onLoaded(configuration: Configuration, url: String) {
        repository.setConfiguration(configuration)
        LOG.i("Actual configuration loaded from $url")
        listeners.forEach { it.onActualConfigurationLoaded() }
    }

    interface LoadActualConfigurationListener {
        fun onActualConfigurationLoaded()
    }

    companion object {
        const val SERVER_URL_KEY = "config_server_url"
        private const val CONFIGURATION_PATH = "/configuration.json"
        private const val REQUEST_NAME = "configuration"
        private val LOG = Log.getLog(InitConfigurationRepoManager::class.java)

        @JvmStatic
        fun from(context: Context): InitConfigurationRepoManager =
                Locator.locate(context, InitConfigurationRepoManager::class.java)
    }
}

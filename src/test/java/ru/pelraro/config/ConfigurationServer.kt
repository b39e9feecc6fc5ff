package ru.pelraro.config

import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import java.io.File
import java.nio.file.Files
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import server.StubServer

/**
 * Starts the configuration server's replacement on a free port for a test, points the app at it,
 * counts how often the app tells its listeners that the actual configuration has loaded, and
 * stops the server after the test.
 */
class ConfigurationServer : ExternalResource() {
    private val servers = mutableListOf<StubServer>()

    var loads = 0
        private set

    /**
     * Serves the data directory; with reachable false the app's setting points at a server that
     * has stopped.
     */
    fun serve(app: Context, dataDir: File = File("stubs/data"), reachable: Boolean = true) {
        InitConfigurationRepoManager.from(app).addListener(object : InitConfigurationRepoManager.LoadActualConfigurationListener {
            override fun onActualConfigurationLoaded() {
                loads++
            }
        })
        val server = StubServer.start(dataDir)
        servers += server
        if (!reachable) server.stop()
        pointAppAt(app, server.address)
    }

    override fun after() = servers.forEach { it.stop() }
}

/**
 * Sets the app's configuration server setting; the app loads the actual configuration from
 * there once the main looper runs.
 */
fun pointAppAt(app: Context, address: String) {
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString(InitConfigurationRepoManager.SERVER_URL_KEY, address).commit()
}

/**
 * A data directory whose configuration.json holds the given JSON.
 */
fun configurationData(json: String): File =
    Files.createTempDirectory("configuration").toFile().also { File(it, "configuration.json").writeText(json) }

/**
 * Runs the main looper until the condition holds, for 10 s at most.
 */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

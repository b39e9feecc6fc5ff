/*
 * Checks how the configuration moves from the bundled values to those loaded from the
 * configuration server's replacement. The ConfigurationServer rule starts the server, points the
 * app at it, counts load notifications and stops the server after each test. idleUntil runs the
 * main looper until the load is reported. The tests cover values before and after loading,
 * defaults for absent fields, and a server that has stopped.
 */
package ru.pelraro.config

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.config.Configuration.ThreadViewActionMode
import ru.pelraro.config.Configuration.TwoStepAuth.LoginButtonPosition
import ru.pelraro.ui.auth.welcome.IconType

@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {

    @get:Rule
    val server = ConfigurationServer()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the repository on every call, so after a load the test sees the new configuration
     * rather than a reference kept from before.
     */
    private fun configuration() = ConfigurationRepository.from(app).configuration

    @Test
    fun theStartGivesTheBundledValuesThenTheServersOnceTheActualConfigurationHasLoaded() {
        assertTrue(configuration().isLibverifyEnabled)
        assertEquals(LoginButtonPosition.TOP, configuration().twoStepAuth.loginButtonPosition)

        server.serve(app)
        idleUntil { server.loads > 0 }

        assertFalse(configuration().isLibverifyEnabled)
        assertEquals(LoginButtonPosition.BOTTOM, configuration().twoStepAuth.loginButtonPosition)
        assertEquals(IconType.MESSAGES_FOCUS_WITH_BG, configuration().welcomeLoginConfig.iconType)
        // One load must notify the listener exactly once.
        assertEquals(1, server.loads)
    }

    @Test
    fun fieldsAbsentFromTheActualConfigurationReadAsDefaults() {
        // An empty JSON object, so every field is absent.
        server.serve(app, configurationData("{}"))
        idleUntil { server.loads > 0 }

        with(configuration()) {
            assertFalse(isLibverifyEnabled)
            // Absent fields take defaults that can differ from the bundled values: libverify reads
            // false here but true before loading.
            assertEquals(0L, getOAuthSettingsVersion())
            assertEquals(LoginButtonPosition.TOP, twoStepAuth.loginButtonPosition)
            assertEquals(IconType.SMALL_MOBILE, welcomeLoginConfig.iconType)
            assertEquals(ThreadViewActionMode.NOTHING, threadViewActionsMode)
            assertTrue(payFromLetterPlates.isEmpty())
        }
    }

    @Test
    fun anUnreachableServerLeavesTheBundledConfigurationAndTellsNoListener() {
        server.serve(app, reachable = false)

        // Waits for the configuration manager to log something, the sign that the failed attempt
        // has ended. The extra idle then runs anything it posted before the assertions.
        idleUntil { ShadowLog.getLogsForTag("InitConfigurationRepoManager").isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(configuration().isLibverifyEnabled)
        assertEquals(0, server.loads)
    }
}

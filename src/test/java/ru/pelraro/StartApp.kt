package ru.pelraro

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import ru.pelraro.config.idleUntil
import ru.pelraro.config.pointAppAt
import ru.pelraro.mailapp.SplashScreenActivity
import server.StubServer

/**
 * Starts the app as Android does under Robolectric, its host: the Application named in the
 * manifest, then the launcher activity and the screens it opens, with the configuration server's
 * replacement (stubs/) serving stubs/data. Prints what each screen shows, how the actual
 * configuration loaded and the analytics events that were sent. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = StubServer.start(File("stubs/data"))
        pointAppAt(RuntimeEnvironment.getApplication(), server.address)
        var activity: Activity? = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        while (activity != null) {
            println("== Screen: ${activity.javaClass.name}")
            activity.window?.decorView?.let { printTexts(it) }
            val next = shadowOf(activity).nextStartedActivity ?: break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        idleUntil { ShadowLog.getLogsForTag(CONFIGURATION_LOG).isNotEmpty() }
        server.stop()
        println("== Configuration")
        ShadowLog.getLogsForTag(CONFIGURATION_LOG).forEach { println(it.msg) }
        println("== Analytics events")
        ShadowLog.getLogsForTag("Analytics").forEach { println(it.msg) }
    }

    private companion object {
        const val CONFIGURATION_LOG = "InitConfigurationRepoManager"
    }

    private fun printTexts(view: View) {
        if (view.isShown && view is TextView && view.text.isNotEmpty()) {
            println("  ${view.javaClass.simpleName}: ${view.text}")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}

package ru.pelraro

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.mailapp.SplashScreenActivity

/**
 * Starts the app as Android does under Robolectric, its host: the Application named in the
 * manifest, then the launcher activity and the screens it opens. Prints what each screen shows
 * and the analytics events that were sent. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        var activity: Activity? = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        while (activity != null) {
            println("== Screen: ${activity.javaClass.name}")
            activity.window?.decorView?.let { printTexts(it) }
            val next = shadowOf(activity).nextStartedActivity ?: break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        println("== Analytics events")
        ShadowLog.getLogsForTag("Analytics").forEach { println(it.msg) }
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

package ru.pelraro

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.my.mail.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import ru.pelraro.config.idleUntil
import ru.pelraro.config.pointAppAt
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.ui.Mailbox.Companion.row
import ru.pelraro.ui.SlideStackActivity
import server.StubServer

/**
 * Starts the app as Android does under Robolectric, its host: the Application named in the
 * manifest, then the launcher activity and the screens it opens, with the configuration server's
 * replacement (stubs/) serving stubs/data, on a tall screen. Prints what each screen shows, how the actual
 * configuration loaded and the analytics events that were sent. Run: mvn -B test -Dtest=StartApp
 * With -Dlogin=<login> the app has that account (of type com.my.mail) before it starts, so the
 * mailbox opens, synced with the mail server's replacement (the same server, stubs/data/mail), and
 * an order's thread and a mail with a bill are opened from it in turn.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class StartApp {

    @Test
    fun start() {
        val server = StubServer.start(File("stubs/data"))
        val app = RuntimeEnvironment.getApplication()
        pointAppAt(app, server.address)
        val login = System.getProperty("login")
        if (login != null) {
            AccountManager.get(app).addAccountExplicitly(Account(login, CommonDataManager.ACCOUNT_TYPE), null, null)
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(SyncMailItemsCommand.SERVER_URL_KEY, server.address).commit()
        }
        var activity: Activity? = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        while (activity != null) {
            println("== Screen: ${activity.javaClass.name}")
            activity.window?.decorView?.let { printTexts(it) }
            val next = shadowOf(activity).nextStartedActivity ?: break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        idleUntil { ShadowLog.getLogsForTag(CONFIGURATION_LOG).isNotEmpty() }
        if (login != null) {
            idleUntil { CommonDataManager.from(app).isFolderSynced(MailBoxFolder.ID_INBOX) }
            // the list reloads from the database after the sync
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            println("== Screen after the sync: ${activity?.javaClass?.name}")
            activity?.window?.decorView?.let { printTexts(it) }
            (activity as? SlideStackActivity)?.let { mailbox ->
                listOf("Your order 1042 has been sent (2)", "Electricity bill for June").forEach { subject ->
                    val list = mailbox.findViewById<ListView>(R.id.mails_list)
                    row(list, subject).let { list.performItemClick(it, list.getPositionForView(it), 0) }
                    repeat(5) {
                        Thread.sleep(200)
                        shadowOf(Looper.getMainLooper()).idle()
                    }
                    println("== Opened from the mailbox: $subject")
                    printTexts(mailbox.findViewById(R.id.mail_content_container))
                    mailbox.onBackPressed()
                }
            }
        }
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

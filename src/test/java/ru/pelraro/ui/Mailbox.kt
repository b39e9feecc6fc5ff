package ru.pelraro.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.my.mail.R
import java.io.File
import java.nio.file.Files
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import ru.pelraro.config.idleUntil
import ru.pelraro.config.pointAppAt
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.cmd.SyncMailItemsCommand
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.mailapp.SplashScreenActivity
import server.StubServer

/**
 * The mailbox as the app opens it for an account: the mail server's replacement serves a copy of
 * stubs/data/mail (which a test may change first) and, when given, the actual configuration; the
 * account exists; the launcher activity opens the mailbox, which syncs the inbox.
 */
class Mailbox : ExternalResource() {
    val app get() = RuntimeEnvironment.getApplication()
    val data: File = Files.createTempDirectory("mail").toFile().also { File("stubs/data/mail").copyRecursively(File(it, "mail")) }
    private val servers = mutableListOf<StubServer>()

    lateinit var controller: ActivityController<SlideStackActivity>

    /**
     * With threads false the account's setting turns threads off.
     */
    fun open(reachable: Boolean = true, threads: Boolean = true, configuration: (JSONObject.() -> Unit)? = null): SlideStackActivity {
        configuration?.let {
            val json = JSONObject(File("src/main/res/raw/configuration.json").readText())
            json.getJSONObject("config").it()
            File(data, "configuration.json").writeText(json.toString())
        }
        val server = StubServer.start(data).also { servers += it }
        if (!reachable) server.stop()
        AccountManager.get(app).addAccountExplicitly(Account(LOGIN, CommonDataManager.ACCOUNT_TYPE), null, null)
        pointAppAt(app, server.address)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(SyncMailItemsCommand.SERVER_URL_KEY, server.address)
            .putBoolean("threads_enabled_$LOGIN", threads).commit()
        if (configuration != null) idleUntil { ShadowLog.getLogsForTag("InitConfigurationRepoManager").any { "loaded" in it.msg } }
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        controller = Robolectric.buildActivity(SlideStackActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val activity = controller.get()
        val list = activity.findViewById<ListView>(R.id.mails_list)
        val rows = inboxRows(threads)
        if (reachable) idleUntil { synced(MailBoxFolder.ID_INBOX) && list.adapter.count == rows && list.childCount > 0 }
        return activity
    }

    /**
     * The rows of the inbox the server gives: with threads its meta threads, threads and mails
     * outside threads; without, its mails.
     */
    private fun inboxRows(threads: Boolean): Int {
        val inbox = JSONObject(File(data, "mail/folder/0.json").readText())
        val messages = inbox.getJSONArray("messages").let { array -> (0 until array.length()).map { array.getJSONObject(it) } }
        if (!threads) return messages.size
        return inbox.getJSONArray("meta_threads").length() + inbox.getJSONArray("threads").length() + messages.count { !it.has("thread_id") }
    }

    fun synced(folderId: Long) = CommonDataManager.from(app).isFolderSynced(folderId)

    /**
     * Changes the server's file at the path under mail/.
     */
    fun change(path: String, change: JSONObject.() -> Unit) {
        val file = File(data, "mail/$path")
        file.writeText(JSONObject(file.readText()).apply(change).toString())
    }

    override fun after() = servers.forEach { it.stop() }

    companion object {
        const val LOGIN = "user@my.mail"

        fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * The row of the list that shows the text.
         */
        fun row(list: ListView, text: String): View =
            (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }
}

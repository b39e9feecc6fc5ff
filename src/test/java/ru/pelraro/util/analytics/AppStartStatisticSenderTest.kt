/*
 * Checks the analytics events the app logs, under the "Analytics" log tag, when it comes to the
 * foreground through SplashScreenActivity. Each test launches the activity with Robolectric and
 * compares the messages ShadowLog captured for that tag, in the order they were logged. The launch
 * sends the app state once, framed by its sending and sent events, and then the default input
 * method. A later foreground within the same run sends nothing, and the input method event appears
 * once in total.
 */
package ru.pelraro.util.analytics

import android.accounts.Account
import android.accounts.AccountManager
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.pelraro.mailapp.SplashScreenActivity

@RunWith(RobolectricTestRunner::class)
class AppStartStatisticSenderTest {

    /**
     * A getter, so each access reads the application that Robolectric created for the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Keeps log order, so tests that compare whole lists also check the order in which events were
     * sent.
     */
    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    private fun addAccount(login: String) =
        AccountManager.get(app).addAccountExplicitly(Account(login, "com.my.mail"), null, null)

    @Test
    fun theFirstForegroundSendsTheAppLaunchWithItsSendingLifecycleThenTheInputMethod() {
        addAccount("user@a.ru")
        addAccount("other@b.ru")
        // Sets the system's default input method before launch, so the input method event carries
        // this value instead of null.
        Settings.Secure.putString(app.contentResolver, "default_input_method", "com.example/.Keyboard")

        // setup() drives the activity through create, start and resume, which is the first
        // foreground of this run.
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

        // The state event sits between the sending and sent events, and the input method event
        // follows them; Mailboxes_connected=2 counts the two accounts added above.
        assertEquals(listOf(
            "AppStartSending_Event {reason=initial}",
            "AppLaunch_State {Orientation=Portrait, Mailboxes_connected=2, Mailboxes_domains=a.ru,b.ru, Threads=true, " +
                "areNotificationsEnabled=true, Ad=on, metathread=true, metathread_to_myself=true, PhonePermission=false, " +
                "Design=old, NightTheme=systemInactive}",
            "AppStartSent_Event {}",
            "DefaultInputType_Event {type=com.example/.Keyboard}"), events())
    }

    @Test
    fun onlyTheFirstForegroundSendsAndTheInputMethodGoesOncePerInstall() {
        val first = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // Pausing and stopping the first activity sends the app to the background, so the next
        // launch is a second foreground.
        first.pause().stop()
        Robolectric.buildActivity(SplashScreenActivity::class.java).setup()

        assertEquals(1, events().count { it.startsWith("AppLaunch_State") })
        // The delegate logs under its own tag why the second foreground sent nothing.
        assertEquals("[APP] App start request will not be sent",
            ShadowLog.getLogsForTag("AppStartAnalyticsDelegate").last().msg)

        // A new sender instance sends again, which shows that the once-only limit belongs to the
        // sender instance the app uses.
        AppStartStatisticSender().onForeground(first.get())

        assertEquals(2, events().count { it.startsWith("AppLaunch_State") })
        // The second send added no input method event, and its type is null because this test
        // stored no default input method.
        assertEquals(listOf("DefaultInputType_Event {type=null}"), events().filter { it.startsWith("DefaultInputType") })
    }

    @Test
    fun sendErrorsAreReportedWithTheirReasonInLowerCase() {
        // The enum constant RETRY_LIMIT is reported in lower case as "retry_limit".
        AppStartAnalyticsDelegate(app).logSendError(AppStartAnalyticsDelegate.ErrorReason.RETRY_LIMIT)

        assertEquals(listOf("AppStartSending_Error {reason=retry_limit}"), events())
        // The evaluator turns a null value into the text "null" rather than failing.
        assertEquals("null", AppStartAnalyticsDelegate.LowercaseEvaluator().evaluate(null))
    }
}

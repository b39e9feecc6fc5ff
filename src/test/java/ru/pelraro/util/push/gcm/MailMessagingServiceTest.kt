/*
 * Checks MailMessagingService, the app's Firebase messaging service. An order status push puts its
 * status on the stored order thread through a job. Messages from the verification library's sender
 * id go to that library only while no served configuration turns it off; with the rule's default
 * configuration, they are treated as the app's own pushes. A new token from Firebase clears the
 * stored token and tells the library. Each test first stores the thread t1 in the inbox.
 */
package ru.pelraro.util.push.gcm

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.config.ConfigurationServer
import ru.pelraro.config.idleUntil
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.libverify.api.VerificationFactory
import ru.pelraro.util.push.OrderPush
import ru.pelraro.util.push.UpdateOrderStatusJob
import ru.pelraro.utils.Locator

@RunWith(RobolectricTestRunner::class)
class MailMessagingServiceTest {
    @get:Rule
    val server = ConfigurationServer()

    private val app = RuntimeEnvironment.getApplication() as MailApplication
    /**
     * Created on first use: creating it runs the main looper, where the app's start has posted the
     * load of the actual configuration.
     */
    private val service by lazy { Robolectric.buildService(MailMessagingService::class.java).create().get() }
    /**
     * The DAO is created with the test instance; the threads in it are what orderStatus() reads
     * back.
     */
    private val representations = Locator.locate(app, SqliteHelper::class.java).getDao(MailThreadRepresentation::class.java)

    @Before
    fun storeTheOrdersThread() {
        // The thread starts with no order status, so any status found later came from a push.
        representations.create(MailThreadRepresentation("t1", ACCOUNT, MailBoxFolder.ID_INBOX, "Your order", 1, 0, true, "m1"))
    }

    /**
     * The push names the account, thread t1 and the status "sent"; only its sender changes between
     * tests.
     */
    private fun orderStatusPush(from: String) = RemoteMessage(Bundle().apply {
        putString("from", from)
        putString("type", "order_status")
        putString("account", ACCOUNT)
        putString("thread_id", "t1")
        putString("status", "sent")
    })

    private fun orderStatus() = representations.queryForEq(MailThreadRepresentation.COL_NAME_MAIL_THREAD_ID, "t1").single().orderStatus

    private fun libraryCalls(call: String) = ShadowLog.getLogsForTag("VerificationFactory").filter { it.msg.startsWith(call) }

    @Test
    fun anOrderStatusPushPutsTheStatusOnTheOrderThroughAJob() {
        service.onMessageReceived(orderStatusPush("1234567890"))

        idleUntil { orderStatus() == "sent" }
        // Two jobs built from equal pushes compare as equal.
        assertEquals(UpdateOrderStatusJob(OrderPush(ACCOUNT, "t1", "sent")), UpdateOrderStatusJob(OrderPush(ACCOUNT, "t1", "sent")))
    }

    @Test
    fun theVerificationLibrarysMessagesGoToItWhileTheConfigurationEnablesIt() {
        service.onMessageReceived(orderStatusPush(VerificationFactory.getGcmServerId()))

        // The message is handed to the library exactly once.
        assertEquals(1, libraryCalls("deliverGcmMessageIntent from libverify").size)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("DeliveredToLibVerify_Event") })
        // The library's message is not also handled as the app's push, so the thread keeps no
        // status.
        assertNull(orderStatus())
    }

    @Test
    fun withTheLibraryDisabledItsMessagesAreTheAppsPushes() {
        server.serve(app)
        // The served default configuration turns the library off before the message arrives.
        idleUntil { server.loads > 0 }

        service.onMessageReceived(orderStatusPush(VerificationFactory.getGcmServerId()))

        idleUntil { orderStatus() == "sent" }
        assertTrue(libraryCalls("deliverGcmMessageIntent").isEmpty())
    }

    @Test
    fun aNewTokenFromTheHostClearsTheStoredOneAndTellsTheVerificationLibrary() {
        // Stores a token first, so the check below can see that the new token cleared it.
        app.getSharedPreferences("gcm_push_transport", 0).edit().putString("token", "old").commit()

        // The host binds the messaging service for Firebase's broadcast of the new token.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MailMessagingService::class.java), service.onBind(Intent("com.google.firebase.MESSAGING_EVENT")))
        // The processor delivers the new-token intent to the bound service, as Firebase would.
        FcmBroadcastProcessor(app).process(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "new"))

        idleUntil { libraryCalls("refreshGcmToken").isNotEmpty() }
        // The transport keeps no token after the refresh, even though the message carried a new
        // one.
        assertNull((app.pushTransport as GcmPushTransport).token)
    }

    private companion object {
        const val ACCOUNT = "a@example.com"
    }
}

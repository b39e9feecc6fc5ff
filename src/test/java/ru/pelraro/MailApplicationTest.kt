/*
 * Robolectric tests of application start-up and analytics. Robolectric creates the application
 * from the manifest before each test. The tests check that the splash activity runs under
 * MailApplication and that each library scope's dependency registry returns its analytics adapter.
 * They also check the exact text of events logged under the "Analytics" and "AnalyticsDetailed"
 * tags.
 */
package ru.pelraro

import com.google.firebase.FirebaseApp
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import ru.pelraro.analytics.AnalyticsLogger
import ru.pelraro.analytics.AuthenticatorAnalyticsImpl
import ru.pelraro.analytics.DummyContext
import ru.pelraro.analytics.FileManagerAnalyticsImpl
import ru.pelraro.analytics.ImageLoaderAnalytics
import ru.pelraro.analytics.MailAnalytics
import ru.pelraro.analytics.MailAppAnalyticsImpl
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.analytics.ServerApiAnalyticsImpl
import ru.pelraro.auth.AuthenticatorScope
import ru.pelraro.filemanager.FileManagerScope
import ru.pelraro.imageloader.ImageLoaderScope
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.serverapi.ServerApiScope
import ru.pelraro.utils.dependency.ScopedLocator

@RunWith(RobolectricTestRunner::class)
class MailApplicationTest {

    /**
     * Returns the messages logged under "Analytics" in the order they were logged, so assertions
     * can compare exact texts in sending order.
     */
    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    @Test
    fun startCreatesTheAppFromTheManifestAndOpensTheLauncher() {
        // The default FirebaseApp must already exist, set up when the application was created,
        // before any activity starts.
        assertTrue(FirebaseApp.getInstance().options.projectId == "mail-app")
        // Creating the application must not have started any service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService())
        // setup() drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

        assertTrue(activity.application is MailApplication)
        assertTrue(MailAppDependencies.getAnalytics(activity) is MailAppAnalyticsImpl)
    }

    @Test
    fun everyScopeResolvesItsAdapterAndItsEventsReachTheLog() {
        val app = RuntimeEnvironment.getApplication()
        val locator = ScopedLocator.forContext(app)

        // Each call goes through a different scope's registry; the casts fail the test if a scope
        // returns some other implementation.
        MailAppDependencies.getAnalytics(app).onDbShrinkFailed("NOT_ENOUGH_SPACE")
        (locator.getDependencies(ServerApiScope::class.java)
            .get(ru.pelraro.serverapi.Analytics::class.java) as ServerApiAnalyticsImpl).logAuthorizedCommandError("sync")
        (locator.getDependencies(FileManagerScope::class.java)
            .get(ru.pelraro.filemanager.Analytics::class.java) as FileManagerAnalyticsImpl)
            .logFilePathParsingError("/a", "bad", null)
        (locator.getDependencies(ImageLoaderScope::class.java)
            .get(ru.pelraro.imageloader.Analytics::class.java) as ImageLoaderAnalytics)
            .logFailedRemoveEntryInLruCache()
        (locator.getDependencies(AuthenticatorScope::class.java)
            .get(ru.pelraro.auth.Analytics::class.java) as AuthenticatorAnalyticsImpl)
            .logOneTimeCodeSuccess("push")

        // Each event prints as its name followed by its parameters in braces. A null parameter
        // prints as null, and an event without parameters gives empty braces.
        assertEquals(listOf(
            "ShrinkFail_Result {FailType=NOT_ENOUGH_SPACE}",
            "AuthorizedCommandComplete_Error {cmd=sync}",
            "FileBrowser_Path_Parsing_Error {root_directory=/a, full_path=bad, problem_path=null}",
            "FailedRemoveEntryInLruCache_Event {}",
            "OneTimeCode_Action {action=success, source=push}"), events())
    }

    @Test
    fun aBonusCardClickSendsThePartnerAndTheAccountUnderTheirKeys() {
        val app = RuntimeEnvironment.getApplication()
        // The two entry points take partner and account in opposite orders, yet both must log
        // partner=… before account=….
        MailAppDependencies.getAnalytics(app).logBonusOfflineCardClickedAction("user@my.mail", "Coffee House")
        MailAnalytics(app).logBonusOfflineCardClickedAction("Book Shop", "other@my.mail")

        // These events go to the detailed tag, not to the one events() reads.
        assertEquals(listOf("Bonus_Offline_Card_Clicked_Action {partner=Coffee House, account=user@my.mail}",
            "Bonus_Offline_Card_Clicked_Action {partner=Book Shop, account=other@my.mail}"),
            ShadowLog.getLogsForTag("AnalyticsDetailed").map { it.msg })
    }

    @Test
    fun nothingIsSentForADummyContext() {
        // Logging through the dummy context produces nothing, so the single event expected comes
        // from the application's call.
        MailAnalytics(DummyContext()).logShrinkStartEvent()
        MailAnalytics(RuntimeEnvironment.getApplication()).logShrinkStartEvent()

        assertEquals(1, events().size)
    }
}

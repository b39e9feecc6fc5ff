/*
 * Drives LoginActivity under Robolectric through the splash redirect, the welcome screen, the
 * two-step login fragment and the intents it hands to SignInServiceActivity. Each test builds the
 * activity with start or startLogin, enters input with submit, and then reads the views, the next
 * started intent and the analytics lines that ShadowLog holds under the "Analytics" tag. Fragment
 * swaps are posted to the main looper, so every click that changes the fragment is followed by
 * idle before the container is inspected. Restore params travel as a nested bundle whose "step"
 * string is the name of a Step enum value.
 */
package ru.pelraro.ui.auth

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import ru.pelraro.auth.SignInServiceActivity
import ru.pelraro.config.useConfiguration
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.ui.auth.TwoStepAuthPresenter.View.Step
import ru.pelraro.ui.auth.TwoStepAuthPresenter.View.Theme
import ru.pelraro.ui.auth.welcome.IconType
import ru.pelraro.ui.auth.welcome.MailRuWelcomeLoginFragment

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {

    /**
     * Declared as a getter, so each access asks RuntimeEnvironment for the application of the
     * running test instead of keeping the one seen at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Returns only the message part of each line logged under the tag, e.g. "Login_Action
     * {Action=signin, step=LOGIN}". Tests filter it or use containsAll because other events can
     * sit in the same list.
     */
    private fun events() = ShadowLog.getLogsForTag("Analytics").map { it.msg }

    /**
     * Runs the tasks posted to the main looper so that queued work, such as a fragment commit, has
     * taken effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the extras a caller passes to resume at a step: an outer bundle holding an inner one
     * under "proxy_auth_restore_params", with "step" set to the enum name. For example,
     * Step.PASSWORD gives "PASSWORD", which the registration test reads back unchanged.
     */
    private fun restoreParams(step: Step) =
        Bundle().apply { putBundle("proxy_auth_restore_params", Bundle().apply { putString("step", step.name) }) }

    /**
     * setup() carries the activity through create, start, resume and visible. Extras are copied
     * into the launch intent only when given, so null leaves the intent without extras.
     */
    private fun start(extras: Bundle? = null): ActivityController<LoginActivity> =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java).apply {
            extras?.let { putExtras(it) }
        }).setup()

    /**
     * The login activity with its two-step login shown (the welcome screen's Login pressed).
     */
    private fun startLogin(extras: Bundle? = null): ActivityController<LoginActivity> = start(extras).also {
        // Pressing the welcome screen's login button posts the swap to TwoStepLoginFragment. The
        // idle that follows commits it, so loginFragment() can cast the container's fragment
        // afterwards.
        it.get().findViewById<View>(R.id.start_auth).performClick()
        idle()
    }

    /**
     * Types the login into the field and presses next, which is how every test reaches the second
     * step.
     */
    private fun LoginActivity.submit(login: String) {
        findViewById<EditText>(R.id.login).setText(login)
        findViewById<View>(R.id.next).performClick()
    }

    /**
     * Converts the CharSequence to String so assertEquals can compare it with string literals and
     * getString results.
     */
    private fun LoginActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The password step is judged only by the password field being visible.
     */
    private fun LoginActivity.passwordShown() = findViewById<View>(R.id.password).visibility == View.VISIBLE

    /**
     * The cast throws if the welcome fragment still fills the container, so call this only after
     * startLogin's idle.
     */
    private fun LoginActivity.loginFragment() =
        supportFragmentManager.findFragmentById(android.R.id.content) as TwoStepLoginFragment

    /**
     * Consumes the next started intent, asserts that the package manager resolves it to
     * SignInServiceActivity, and returns its action. A second call sees the intent after it, and
     * the !! fails the test when nothing resolves.
     */
    private fun LoginActivity.startedAction() = shadowOf(this).nextStartedActivity.also {
        assertEquals(SignInServiceActivity::class.java.name, app.packageManager.resolveActivity(it, 0)!!.activityInfo.name)
    }.action

    @Test
    fun withoutAnAccountTheLauncherOpensTheWelcomeScreenWithTheConfiguredIcon() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // The intent the splash screen started is reused to build LoginActivity, so the test
        // follows the real launch path rather than a hand-made intent.
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)

        val activity = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is MailRuWelcomeLoginFragment)
        // Compares the resource id the icon's drawable was created from, which Robolectric's
        // shadow records.
        assertEquals(IconType.SMALL_MOBILE.resId, shadowOf(activity.findViewById<ImageView>(R.id.icon).drawable).createdFromResId)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.white_arc).visibility)
        assertFalse(activity.actionBar!!.isShowing)
        // Only events with the welcome prefix are kept, and exactly one shown event is expected.
        assertEquals(listOf("WelcomeLogin_Shown_View {}"), events().filter { it.startsWith("WelcomeLogin") })
    }

    @Test
    fun theWelcomeScreensButtonsShowTheLoginRegisterWithTheRestoreParamsAndClose() {
        val activity = start(restoreParams(Step.PASSWORD)).get()

        // The registration button forwards the restore params it was started with, so the inner
        // "step" is still "PASSWORD" in the started intent.
        activity.findViewById<View>(R.id.start_registration).performClick()
        val registration = shadowOf(activity).nextStartedActivity
        assertEquals("ru.pelraro.auth.REGISTRATION", registration.action)
        assertEquals(SignInServiceActivity::class.java.name, app.packageManager.resolveActivity(registration, 0)!!.activityInfo.name)
        assertEquals("PASSWORD", registration.getBundleExtra("proxy_auth_restore_params")!!.getString("step"))

        activity.findViewById<View>(R.id.start_auth).performClick()
        idle()
        assertTrue(activity.loginFragment().isAdded)
        // The action bar, hidden on the welcome screen, is shown once the login fragment is in
        // place.
        assertTrue(activity.actionBar!!.isShowing)

        // Two back presses and an idle leave the welcome fragment in the container again. A third
        // back finishes the activity.
        activity.onBackPressed()
        activity.onBackPressed()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is MailRuWelcomeLoginFragment)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(events().containsAll(listOf("WelcomeLogin_Start_Registration_Action {}", "WelcomeLogin_Start_Auth_Action {}")))
    }

    @Test
    fun aTypedLoginGetsTheDefaultDomainAndTheStepThatTheSignInServerAnswers() {
        val activity = startLogin().get()

        // A bare name without a domain comes back with the default domain appended. The server's
        // answer (step=PASSWORD in the logged event) opens the password field with the ordinary
        // restore label.
        activity.submit("user")

        assertEquals("user@pelraro.ru", activity.text(R.id.login))
        assertTrue(activity.passwordShown())
        assertEquals(activity.getString(R.string.restore_password), activity.text(R.id.restore))
        assertTrue(events().containsAll(listOf("Login_Action {Action=signin, step=LOGIN}", "PassAuth_View {serviceType=MAILRU, step=PASSWORD}")))
    }

    @Test
    fun anInvalidLoginIsClearedWithTheLoginError() {
        val activity = startLogin().get()

        // The input is rejected: the field is emptied, the login error is shown and the screen
        // stays on the login step.
        activity.submit("a b@c")

        assertEquals("", activity.text(R.id.login))
        assertEquals(activity.getString(R.string.login_error), activity.text(R.id.message))
        assertFalse(activity.passwordShown())
    }

    @Test
    fun aRestrictedBuildRefusesAnotherServicesDomain() {
        val activity = startLogin().get()
        // The property is set only around submit and cleared in finally, so the restricted variant
        // cannot leak into other tests running in the same JVM.
        System.setProperty("ru.pelraro.build.variant", "restricted")
        try {
            activity.submit("user@example.org")
        } finally {
            System.clearProperty("ru.pelraro.build.variant")
        }

        assertEquals(activity.getString(R.string.login_domain_not_supported), activity.text(R.id.message))
        assertFalse(activity.passwordShown())
    }

    @Test
    fun anOAuthProvidersDomainStartsTheOAuthFlow() {
        val activity = startLogin().get()

        // A provider's domain leads to an OAUTH intent for SignInServiceActivity instead of the
        // password step.
        activity.submit("user@gmail.com")

        assertEquals("ru.pelraro.auth.OAUTH", activity.startedAction())
        assertFalse(activity.passwordShown())
    }

    @Test
    fun theSecondStepFollowsTheServersAnswerAndTheConfiguration() {
        val activity = startLogin().get()
        val restore = activity.findViewById<View>(R.id.restore)
        val next = activity.findViewById<View>(R.id.next)
        // A second presenter is bound to the live fragment, so the test can call the server-answer
        // callbacks directly rather than through a login round trip.
        val presenter = TwoStepAuthPresenterImpl(activity, activity, Theme.DEFAULT).apply { setView(activity.loginFragment()) }

        presenter.onPasswordWithoutRestore()
        assertTrue(activity.passwordShown())
        assertEquals(View.GONE, restore.visibility)

        // With the default configuration, restore shows the SMS label, and next comes before
        // restore among the children of their shared parent.
        presenter.onRestoreRequested()
        assertEquals(activity.getString(R.string.restore_password_sms), activity.text(R.id.restore))
        assertTrue((next.parent as android.view.ViewGroup).indexOfChild(next) < (next.parent as android.view.ViewGroup).indexOfChild(restore))

        // This configuration moves next after restore and makes a recovery request start
        // registration instead.
        useConfiguration(app, """{"config": {"auth_flow": {"two_step_auth": {"sms_restore_enabled": true,
            "enter_btn_position": "bottom", "registration_instead_of_restore_enabled": true}}}}""")

        presenter.onRestoreRequested()
        assertTrue((next.parent as android.view.ViewGroup).indexOfChild(next) > (next.parent as android.view.ViewGroup).indexOfChild(restore))

        presenter.onRecoveryRequested()
        assertEquals("ru.pelraro.auth.REGISTRATION", activity.startedAction())
    }

    @Test
    fun backReturnsToTheLoginStepThenClosesTheLogin() {
        val activity = startLogin().get()
        // The first back on the password step returns to the login step and keeps the completed
        // login. The second back, after idle, returns to the welcome screen.
        activity.submit("user")

        activity.onBackPressed()
        assertFalse(activity.passwordShown())
        assertEquals("user@pelraro.ru", activity.text(R.id.login))

        activity.onBackPressed()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is MailRuWelcomeLoginFragment)
    }

    @Test
    fun theStepSurvivesARecreationAndAReturnedStepIsRestored() {
        val controller = startLogin()
        controller.get().submit("user")

        // recreate() saves and restores instance state, so the password step and the completed
        // login come back in the new instance.
        val recreated = controller.recreate().get()
        assertTrue(recreated.passwordShown())
        assertEquals("user@pelraro.ru", recreated.text(R.id.login))

        // Params naming PASSWORD_WITHOUT_RESTORE open that step directly once login is pressed,
        // with the restore link hidden.
        val returned = startLogin(restoreParams(Step.PASSWORD_WITHOUT_RESTORE)).get()
        assertTrue(returned.passwordShown())
        assertEquals(View.GONE, returned.findViewById<View>(R.id.restore).visibility)
    }
}

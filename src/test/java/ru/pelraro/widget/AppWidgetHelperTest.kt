/*
 * Checks the mail widget: it shows the count of the account's inbox threads that have their flag
 * set, hides the count at zero, and opens the app from its icon. ShadowProviderWidgetManager is
 * registered through @Config for this test class. It sends updates addressed to a provider on to
 * every widget id of that provider, so getViewFor shows them.
 */
package ru.pelraro.widget

import android.accounts.Account
import android.accounts.AccountManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailThreadRepresentation
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.utils.Locator

/**
 * Robolectric's AppWidgetManager updates widgets by id only; this one also updates the widgets of a
 * provider, as Android does.
 */
@Implements(AppWidgetManager::class)
class ShadowProviderWidgetManager : ShadowAppWidgetManager() {
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProviderWidgetManager::class])
class AppWidgetHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theWidgetShowsTheUnreadCountHidesItAtZeroAndItsIconOpensTheApp() {
        // Registers the account under the app's account type; the threads below belong to it.
        AccountManager.get(app).addAccountExplicitly(Account(ACCOUNT, "com.my.mail"), null, null)
        val representations = Locator.locate(app, SqliteHelper::class.java).getDao(MailThreadRepresentation::class.java)
        // Only t1 and t2 are inbox threads with the flag set: t3's flag is false and t4 is in
        // spam, so the count is 2.
        listOf(MailThreadRepresentation("t1", ACCOUNT, MailBoxFolder.ID_INBOX, "Subject", 1, 0, true, "m1"),
                MailThreadRepresentation("t2", ACCOUNT, MailBoxFolder.ID_INBOX, "Subject", 1, 0, true, "m2"),
                MailThreadRepresentation("t3", ACCOUNT, MailBoxFolder.ID_INBOX, "Subject", 1, 0, false, "m3"),
                MailThreadRepresentation("t4", ACCOUNT, MailBoxFolder.ID_SPAM, "Subject", 1, 0, true, "m4"))
                .forEach { representations.create(it) }
        val widgets = shadowOf(AppWidgetManager.getInstance(app))

        // Creating the widget runs MailAppWidget's update with the given layout.
        val widgetId = widgets.createWidget(MailAppWidget::class.java, R.layout.widget)

        val counter = widgets.getViewFor(widgetId).findViewById<TextView>(R.id.widget_counter)
        assertEquals("2", counter.text.toString())
        assertEquals(View.VISIBLE, counter.visibility)
        // Setting the counter to zero hides the counter view rather than showing "0".
        AppWidgetHelper.setWidgetCounter(app, 0)
        assertEquals(View.GONE, widgets.getViewFor(widgetId).findViewById<View>(R.id.widget_counter).visibility)
        // The click fires the icon's pending intent, which Robolectric records as a started
        // activity.
        widgets.getViewFor(widgetId).findViewById<View>(R.id.widget_icon).performClick()
        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private companion object {
        const val ACCOUNT = "a@example.com"
    }
}

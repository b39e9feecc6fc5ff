/*
 * Startup step that puts one instance of each app-wide service into the application's locator,
 * keyed by the class that other code looks it up by. ServerRequests, for instance, fetches
 * RequestDurationAnalytics, ConnectionClassManager and SessionTracker from this locator.
 * RequestDurationAnalytics isn't registered in this step, though.
 */
package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.imageloader.AvatarUrlCreator
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.ui.fragments.mailbox.PresenterFactory
import ru.pelraro.ui.fragments.mailbox.PresenterFactoryImpl
import ru.pelraro.util.analytics.SessionTrackerImpl
import ru.pelraro.util.connection_class.CompositeConnectionClassManager
import ru.pelraro.util.connection_class.ConnectionClassManager
import ru.pelraro.utils.analytics.SessionTracker
import ru.pelraro.util.scheduling.JobDispatcher

/**
 * Registers the app's services in its Locator.
 */
internal class SetUpLocator : SetUp {
    override fun setUp(app: MailApplication) {
        val locator = app.locator
        locator.register(RequestArbiter::class.java, RequestArbiter())
        locator.register(SqliteHelper::class.java, SqliteHelper(app, SqliteHelper.DATABASE_NAME))
        locator.register(CommonDataManager::class.java, CommonDataManager(app))
        locator.register(PresenterFactory::class.java, PresenterFactoryImpl())
        // SessionTracker is the service into which ServerRequests records the byte count of each
        // server answer.
        locator.register(SessionTracker::class.java, SessionTrackerImpl(app))
        // The key is ConnectionClassManager, but the instance is the composite that ServerRequests
        // casts it to. Registering another implementation here would make that cast throw.
        locator.register(ConnectionClassManager::class.java, CompositeConnectionClassManager(app))
        locator.register(Navigator::class.java, Navigator(app))
        locator.register(JobDispatcher::class.java, JobDispatcher(app))
        locator.register(ImageLoaderRepository::class.java, ImageLoaderRepository())
        locator.register(AvatarUrlCreator::class.java, AvatarUrlCreator(app))
    }
}

package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.mailbox.PresenterFactory
import ru.pelraro.ui.fragments.mailbox.PresenterFactoryImpl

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
        locator.register(ImageLoaderRepository::class.java, ImageLoaderRepository())
    }
}

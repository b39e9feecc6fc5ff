package ru.pelraro.setup

import ru.pelraro.MailApplication
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.data.sqlitehelper.SqliteHelper

/**
 * Registers the app's services in its Locator.
 */
internal class SetUpLocator : SetUp {
    override fun setUp(app: MailApplication) {
        val locator = app.locator
        locator.register(RequestArbiter::class.java, RequestArbiter())
        locator.register(SqliteHelper::class.java, SqliteHelper(app, SqliteHelper.DATABASE_NAME))
    }
}

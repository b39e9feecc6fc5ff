package ru.pelraro.setup

import ru.pelraro.MailApplication

/**
 * One step of the app's start, run by MailApplication.onCreate.
 */
interface SetUp {
    fun setUp(app: MailApplication)
}

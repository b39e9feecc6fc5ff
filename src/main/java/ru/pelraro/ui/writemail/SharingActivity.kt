package ru.pelraro.ui.writemail

/**
 * The write-mail screen as it opens for what is sent to the app (Intent.ACTION_SEND).
 */
class SharingActivity : WriteActivity()

package ru.pelraro.ui.fragments.mailbox.newmail

/**
 * How the user came to write a new e-mail.
 */
enum class WayToOpenNewEmail {
    RECENT_CONTACT,
    EMAIL_TO_MYSELF,
    WRITE_EMAIL
}

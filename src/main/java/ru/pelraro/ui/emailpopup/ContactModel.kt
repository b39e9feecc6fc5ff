package ru.pelraro.ui.emailpopup

/**
 * A contact of the new e-mail popup: the contact's address and the account it is a contact of.
 */
class ContactModel(val email: String, val account: String)

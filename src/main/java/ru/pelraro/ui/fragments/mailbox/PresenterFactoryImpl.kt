package ru.pelraro.ui.fragments.mailbox

/**
 * The app's presenter factory.
 */
class PresenterFactoryImpl : PresenterFactory

package ru.pelraro.ui.fragments.mailbox

/**
 * Makes the presenters of the app's screens; found through the app's Locator.
 */
interface PresenterFactory

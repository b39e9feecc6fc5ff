package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.ui.auth.welcome.WelcomeLoginPresenter

/**
 * Makes the presenters of the app's screens; found through the app's Locator.
 */
interface PresenterFactory {
    fun createWelcomeLoginPresenter(view: WelcomeLoginPresenter.View, context: Context): WelcomeLoginPresenter
}

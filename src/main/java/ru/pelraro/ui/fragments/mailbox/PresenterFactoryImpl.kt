package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.ui.auth.welcome.WelcomeLoginPresenter
import ru.pelraro.ui.auth.welcome.WelcomeLoginPresenterImpl

/**
 * The app's presenter factory.
 */
class PresenterFactoryImpl : PresenterFactory {
    override fun createWelcomeLoginPresenter(view: WelcomeLoginPresenter.View, context: Context): WelcomeLoginPresenter =
            WelcomeLoginPresenterImpl(view, context)
}

package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.accessevent.AccessProcessorState
import ru.pelraro.accessevent.Lifecycle
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.auth.welcome.WelcomeLoginPresenter
import ru.pelraro.ui.auth.welcome.WelcomeLoginPresenterImpl
import ru.pelraro.ui.emailpopup.NewEmailPopupPresenter
import ru.pelraro.ui.emailpopup.NewEmailPopupPresenterImpl

/**
 * The app's presenter factory.
 */
class PresenterFactoryImpl : PresenterFactory {
    override fun createWelcomeLoginPresenter(view: WelcomeLoginPresenter.View, context: Context): WelcomeLoginPresenter =
            WelcomeLoginPresenterImpl(view, context)

    override fun createNewEmailPopupPresenter(view: NewEmailPopupPresenter.View, lifecycle: Lifecycle, accessProcessorState: AccessProcessorState,
                                              accessibilityErrorDelegate: AccessibilityErrorDelegate?, activity: BaseMailActivity): NewEmailPopupPresenter =
        NewEmailPopupPresenterImpl(view, lifecycle, activity)
}

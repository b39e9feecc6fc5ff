/*
 * Maps each factory method to one concrete presenter class and passes on the arguments that
 * class's constructor takes.
 */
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
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewPresenter
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewPresenterImpl

/**
 * The app's presenter factory.
 */
class PresenterFactoryImpl : PresenterFactory {
    /**
     * Passes both arguments straight to WelcomeLoginPresenterImpl.
     */
    override fun createWelcomeLoginPresenter(view: WelcomeLoginPresenter.View, context: Context): WelcomeLoginPresenter =
            WelcomeLoginPresenterImpl(view, context)

    /**
     * Builds NewEmailPopupPresenterImpl from the view, the lifecycle and the activity.
     */
    override fun createNewEmailPopupPresenter(view: NewEmailPopupPresenter.View, lifecycle: Lifecycle, accessProcessorState: AccessProcessorState,
                                              accessibilityErrorDelegate: AccessibilityErrorDelegate?, activity: BaseMailActivity): NewEmailPopupPresenter =
        NewEmailPopupPresenterImpl(view, lifecycle, activity)

    /**
     * The context is unwrapped with !!, so a null context throws a NullPointerException here;
     * callers must pass a non-null one.
     */
    override fun createMonetaViewPresenter(view: MonetaViewPresenter.View, infoProvider: PlatePresenter.InfoProvider,
                                           categoryProvider: MonetaViewPresenter.CategoryProvider, context: Context?): MonetaViewPresenter =
        MonetaViewPresenterImpl(view, infoProvider, categoryProvider, context!!)
}

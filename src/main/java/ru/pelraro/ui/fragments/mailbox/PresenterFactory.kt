/*
 * Declares how screens get their presenters: each method takes the view the presenter drives plus
 * what it needs. Callers depend only on these signatures, so PresenterFactoryImpl decides which
 * classes back them.
 */
package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.accessevent.AccessProcessorState
import ru.pelraro.accessevent.Lifecycle
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.auth.welcome.WelcomeLoginPresenter
import ru.pelraro.ui.emailpopup.NewEmailPopupPresenter
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewPresenter

/**
 * Makes the presenters of the app's screens; found through the app's Locator.
 */
interface PresenterFactory {
    /**
     * Builds the welcome login presenter for its view and context.
     */
    fun createWelcomeLoginPresenter(view: WelcomeLoginPresenter.View, context: Context): WelcomeLoginPresenter

    /**
     * Takes the popup's view, lifecycle, access state, an optional accessibility error delegate
     * and the hosting activity.
     */
    fun createNewEmailPopupPresenter(view: NewEmailPopupPresenter.View, lifecycle: Lifecycle, accessProcessorState: AccessProcessorState,
                                     accessibilityErrorDelegate: AccessibilityErrorDelegate?, activity: BaseMailActivity): NewEmailPopupPresenter

    /**
     * Takes the plate's view, the provider of the mail's payment data and the provider of its
     * category. The context is nullable in this signature.
     */
    fun createMonetaViewPresenter(view: MonetaViewPresenter.View, infoProvider: PlatePresenter.InfoProvider,
                                  categoryProvider: MonetaViewPresenter.CategoryProvider, context: Context?): MonetaViewPresenter
}

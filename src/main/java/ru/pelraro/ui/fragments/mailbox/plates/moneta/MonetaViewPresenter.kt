/*
 * Contract for the Moneta payment plate: the presenter handles the pay and payment-center actions,
 * the view draws models and status states, and a category provider supplies transaction info.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.ui.fragments.mailbox.plates.PlatePresenter

interface MonetaViewPresenter : PlatePresenter {

    fun onPayClicked()

    fun openPaymentCenter()

    interface View : PlatePresenter.View {

        fun showModel(model: MonetaViewModel)

        fun setReceiptAvailable(available: Boolean)

        fun showPaymentUrl(url: String)

        fun showIdle()

        fun showAwaiting()
    }

    interface CategoryProvider {
        /**
         * A null result makes the presenter fall back to the FINANCE category's info.
         */
        fun getCategory(): MailItemTransactionCategory?
    }
}

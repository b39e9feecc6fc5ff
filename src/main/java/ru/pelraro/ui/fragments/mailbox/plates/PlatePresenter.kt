package ru.pelraro.ui.fragments.mailbox.plates

import android.os.Bundle
import androidx.annotation.StringRes
import ru.pelraro.logic.content.MailPaymentsMeta

/**
 * The presenter of a plate of the mail view: it shows the payment data of the mail that its info
 * provider gives in its plate (View), and reports what the user does with it.
 */
interface PlatePresenter {
    fun getPlateView(): View

    fun isPayable(meta: MailPaymentsMeta): Boolean

    /**
     * Shows the mail's payment data, when the plate takes it.
     */
    fun refresh()

    /**
     * Shows the payment status of the mail's payment data as it is now.
     */
    fun updateStatus()

    fun toggleExpand()

    fun onClearClicked()

    fun onUpdateStatusClicked()

    fun onShowReceiptClicked()

    /**
     * The user has seen the plate.
     */
    fun onPlateShown()

    fun getSummary(): String?

    fun saveState(out: Bundle)

    fun restoreState(state: Bundle)

    /**
     * The skin of the payment data that the plate shows.
     */
    fun getSkin(): String

    fun getMerchantIdentifier(): String?

    fun refreshStub()

    fun onStart()

    fun onStop()

    interface View {
        fun isShown(): Boolean

        fun isExpanded(): Boolean

        fun expand()

        fun collapse()

        fun showReceipt(url: String)

        fun showMessage(@StringRes message: Int)

        fun removePlate()
    }

    /**
     * The mail whose payment data the plate shows.
     */
    interface InfoProvider {
        val paymentsMeta: MailPaymentsMeta?

        val messageId: String

        /**
         * Asks the mail server for the mail's payment data as it is now.
         */
        fun requestStatusUpdate()
    }
}

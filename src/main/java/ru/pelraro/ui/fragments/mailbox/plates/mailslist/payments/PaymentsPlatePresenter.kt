/*
 * PaymentsPlateView asks isAvailable first and calls toViewModel and getTransactionInfo only for
 * available meta. A tap on the pay button goes to onPaymentClick, and the presenter calls back
 * through View to open URLs and read strings.
 */
package ru.pelraro.ui.fragments.mailbox.plates.mailslist.payments

import androidx.annotation.StringRes
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta

/**
 * The presenter of a mail's payment plate in the mails list.
 */
internal interface PaymentsPlatePresenter {
    fun toViewModel(meta: MailPaymentsMeta): PaymentsViewModel

    fun isAvailable(meta: MailPaymentsMeta): Boolean

    /**
     * Gets the mail id, skin, merchant id, status name and payment URL of the tapped plate.
     */
    fun onPaymentClick(messageId: String, skin: String, merchant: String, status: String, paymentUrl: String)

    fun getTransactionInfo(): MailItemTransactionCategory.TransactionInfo?

    fun getMobilesPaymentAction(): String?

    interface View {
        fun openUrl(url: String)

        fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String
    }
}

/*
 * Immutable snapshot built by the presenter's refresh and handed whole to the view, holding one
 * payment's display data, its status and the remembered expansion state.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import java.util.LinkedHashMap

import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta

data class MonetaViewModel(
    val transactionInfo: MailItemTransactionCategory.TransactionInfo,
    val amount: String?,
    val provider: String?,
    val receiptData: LinkedHashMap<String, String>,
    val maxLines: Int,
    val paymentStatus: MailPaymentsMeta.Status,
    val hasPaymentReceipt: Boolean,
    val expandState: ExpandState
)
